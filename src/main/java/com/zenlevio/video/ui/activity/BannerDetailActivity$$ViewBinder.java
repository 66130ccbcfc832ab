/*
 * Looks up the web view, back image and title text by id in the given source and assigns them to
 * BannerDetailActivity's fields; the back image's clicks go through a debouncing listener to
 * onClick. All three ids are required, so a missing view makes bind fail. unbind clears the fields
 * but leaves the listener on the view.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;

public class BannerDetailActivity$$ViewBinder<T extends BannerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
  }

  @Override
  public void unbind(T target) {
    target.mWebview = null;
    target.mImageGoback = null;
    target.mTitleName = null;
  }
}
