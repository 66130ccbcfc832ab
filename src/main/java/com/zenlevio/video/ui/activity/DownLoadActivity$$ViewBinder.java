/*
 * Binds the back image, title, tab strip and fragment container of the downloads screen to the
 * activity's fields by id, routes back-image taps to onViewClicked, and nulls all four fields in
 * unbind.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class DownLoadActivity$$ViewBinder<T extends com.zenlevio.video.ui.activity.DownLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing image_goback view is
    // reported against both.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // Debounced so quick repeated taps do not call onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.mTabStrip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.mTabStrip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.framLayout, "field 'mFramLayout'");
    target.mFramLayout = finder.castView(view, R.id.framLayout, "field 'mFramLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mTabStrip = null;
    target.mFramLayout = null;
  }
}
