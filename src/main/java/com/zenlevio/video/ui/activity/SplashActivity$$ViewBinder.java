/*
 * Fills SplashActivity's image and root layout fields from the splash layout by id, with each
 * lookup required, and unbind sets both fields back to null; no click listeners are attached.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_image, "field 'mSplashImage'");
    target.mSplashImage = finder.castView(view, R.id.splash_image, "field 'mSplashImage'");
    view = finder.findRequiredView(source, R.id.activity_splash, "field 'mActivitySplash'");
    target.mActivitySplash = finder.castView(view, R.id.activity_splash, "field 'mActivitySplash'");
  }

  /**
   * Releases the two view references held by the activity.
   */
  @Override
  public void unbind(T target) {
    target.mSplashImage = null;
    target.mActivitySplash = null;
  }
}
