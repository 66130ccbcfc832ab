/*
 * Binds the swipe-menu list of unfinished downloads onto a DownLoadingFragment's mSmrvNotdownload
 * field, and clears that field on unbind.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class DownLoadingFragment$$ViewBinder<T extends DownLoadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smrv_notdownload, "field 'mSmrvNotdownload'");
    target.mSmrvNotdownload = finder.castView(view, R.id.smrv_notdownload, "field 'mSmrvNotdownload'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view reference once the fragment's view is gone.
    target.mSmrvNotdownload = null;
  }
}
