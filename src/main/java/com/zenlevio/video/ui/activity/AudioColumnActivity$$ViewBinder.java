/*
 * Wires the column screen's views into an AudioColumnActivity instance and routes six of them to
 * its single click handler. bind looks up each required view in the source by resource id, casts
 * it to the field's type and stores it on the target. The back button, the four column action rows
 * and the share icon also get a debouncing listener that forwards to onViewClicked. unbind clears
 * every field that bind set, so the views are released after teardown.
 */
package com.zenlevio.video.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.scrollablelayout.ScrollableLayout;

/**
 * The type bound T must be AudioColumnActivity or a subclass, so the package-visible fields and
 * onViewClicked can be reached directly.
 */
public class AudioColumnActivity$$ViewBinder<T extends AudioColumnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description when the id is
   * absent from the inflated layout, so every one of these twelve ids must exist.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because this view is also wired to
    // onViewClicked just below.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // DebouncingOnClickListener ignores repeat taps that come before the previous one is handled.
    // Without it, a double tap on back or download-all could run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.iv_column_img, "field 'mIvColumnImg'");
    target.mIvColumnImg = finder.castView(view, R.id.iv_column_img, "field 'mIvColumnImg'");
    view = finder.findRequiredView(source, R.id.ll_column_play_all, "field 'mLlColumnPlayAll' and method 'onViewClicked'");
    target.mLlColumnPlayAll = finder.castView(view, R.id.ll_column_play_all, "field 'mLlColumnPlayAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_column_down_all, "field 'mLlColumnDownAll' and method 'onViewClicked'");
    target.mLlColumnDownAll = finder.castView(view, R.id.ll_column_down_all, "field 'mLlColumnDownAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_column_jianjie, "field 'mLlColumnJianjie' and method 'onViewClicked'");
    target.mLlColumnJianjie = finder.castView(view, R.id.ll_column_jianjie, "field 'mLlColumnJianjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_column_comment, "field 'mLlColumnComment' and method 'onViewClicked'");
    target.mLlColumnComment = finder.castView(view, R.id.ll_column_comment, "field 'mLlColumnComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only stored as fields and get no listener; the activity changes them
    // directly, for example tv_playall's colour.
    view = finder.findRequiredView(source, R.id.tv_playall, "field 'tv_playall'");
    target.tv_playall = finder.castView(view, R.id.tv_playall, "field 'tv_playall'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.iv_shares, "field 'mIvShares' and method 'onViewClicked'");
    target.mIvShares = finder.castView(view, R.id.iv_shares, "field 'mIvShares'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the twelve fields drops the activity's references to its views, and it must cover
   * exactly the fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mIvColumnImg = null;
    target.mLlColumnPlayAll = null;
    target.mLlColumnDownAll = null;
    target.mLlColumnJianjie = null;
    target.mLlColumnComment = null;
    target.tv_playall = null;
    target.mViewpager = null;
    target.scrollView = null;
    target.ll_root = null;
    target.mIvShares = null;
  }
}
