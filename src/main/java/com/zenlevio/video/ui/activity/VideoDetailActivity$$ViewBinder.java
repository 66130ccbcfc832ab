/*
 * Binds the video detail screen's views to the activity's fields and sends their clicks to its
 * single onClick handler. bind looks up each required view by id in source through the Finder,
 * casts it to the field's type and assigns it to target. Nine of the views also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears all sixteen fields, and
 * the detail-response callback in the activity tests one of them for null before it updates any
 * view.
 */
package com.zenlevio.video.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.mediaplayer.videoplayer.BigVideoPlayer;
import com.scrollablelayout.ScrollableLayout;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each id is found, cast and assigned before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted field and
    // method description is used only in that error message.
    view = finder.findRequiredView(source, R.id.video_goback, "field 'mVideoGoback' and method 'onClick'");
    // castView converts the found view to the declared type of the target field; a layout view of
    // another type fails here rather than later at first use.
    target.mVideoGoback = finder.castView(view, R.id.video_goback, "field 'mVideoGoback'");
    // The debouncing listener ignores a click that arrives before an earlier debounced click has
    // finished dispatching, so a fast double tap reaches onClick once. Every wired view shares the
    // same handler, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The player gets no click listener because it is not in the activity's @OnClick id list; it
    // is only assigned.
    view = finder.findRequiredView(source, R.id.player_list_video, "field 'mPlayerListVideo'");
    target.mPlayerListVideo = finder.castView(view, R.id.player_list_video, "field 'mPlayerListVideo'");
    view = finder.findRequiredView(source, R.id.text_assess, "field 'mTextAssess' and method 'onClick'");
    target.mTextAssess = finder.castView(view, R.id.text_assess, "field 'mTextAssess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_share, "field 'mImageShare' and method 'onClick'");
    target.mImageShare = finder.castView(view, R.id.image_share, "field 'mImageShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_praise, "field 'mImagePraise' and method 'onClick'");
    target.mImagePraise = finder.castView(view, R.id.image_praise, "field 'mImagePraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_collect, "field 'mImageCollect' and method 'onClick'");
    target.mImageCollect = finder.castView(view, R.id.image_collect, "field 'mImageCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Name, time, topic and subscriber text views are display-only, so they are assigned without
    // listeners.
    view = finder.findRequiredView(source, R.id.video_detail_name, "field 'mVideoDetailName'");
    target.mVideoDetailName = finder.castView(view, R.id.video_detail_name, "field 'mVideoDetailName'");
    view = finder.findRequiredView(source, R.id.video_detail_time, "field 'mVideoDetailTime'");
    target.mVideoDetailTime = finder.castView(view, R.id.video_detail_time, "field 'mVideoDetailTime'");
    view = finder.findRequiredView(source, R.id.video_detail_lay, "field 'mVideoDetailLay'");
    target.mVideoDetailLay = finder.castView(view, R.id.video_detail_lay, "field 'mVideoDetailLay'");
    view = finder.findRequiredView(source, R.id.video_detail_sub, "field 'mVideoDetailSub'");
    target.mVideoDetailSub = finder.castView(view, R.id.video_detail_sub, "field 'mVideoDetailSub'");
    view = finder.findRequiredView(source, R.id.btn_subscribe, "field 'mBtnSubscribe' and method 'onClick'");
    target.mBtnSubscribe = finder.castView(view, R.id.btn_subscribe, "field 'mBtnSubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollView, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.tv_page1, "field 'mTvpage1' and method 'onClick'");
    target.mTvpage1 = finder.castView(view, R.id.tv_page1, "field 'mTvpage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_page2, "field 'mTvpage2' and method 'onClick'");
    target.mTvpage2 = finder.castView(view, R.id.tv_page2, "field 'mTvpage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_page3, "field 'mTvpage3' and method 'onClick'");
    target.mTvpage3 = finder.castView(view, R.id.tv_page3, "field 'mTvpage3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup is independent, so the order of these bindings does not matter; a failed lookup
    // stops bind before the remaining fields are assigned.
    view = finder.findRequiredView(source, R.id.video_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.video_viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views. The click listeners set in
    // bind stay attached to the views themselves.
    target.mVideoGoback = null;
    target.mPlayerListVideo = null;
    target.mTextAssess = null;
    target.mImageShare = null;
    target.mImagePraise = null;
    target.mImageCollect = null;
    target.mVideoDetailName = null;
    target.mVideoDetailTime = null;
    target.mVideoDetailLay = null;
    target.mVideoDetailSub = null;
    target.mBtnSubscribe = null;
    target.mScrollview = null;
    target.mTvpage1 = null;
    target.mTvpage2 = null;
    target.mTvpage3 = null;
    target.mViewpager = null;
  }
}
