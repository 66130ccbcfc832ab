/*
 * Connects the views of an inflated AudioActivity layout to the activity's fields and sends their
 * clicks to the activity's single click handler. bind looks up each id through the Butter Knife
 * finder, casts the view to the field's type and stores it on the target. For the clickable ids it
 * also attaches a debouncing listener that passes the clicked view to onViewClicked, which tells
 * the buttons apart by id. unbind nulls the same fields again, so the activity's view fields are
 * only usable between the two calls.
 */
package com.zenlevio.video.mediaplayer.audioplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;

/**
 * The binder writes the target's fields directly, so those fields in AudioActivity must stay
 * non-private and in this package; the type bound lets a subclass of AudioActivity reuse the same
 * binding.
 */
public class AudioActivity$$ViewBinder<T extends AudioActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout that lacks any of these ids fails during bind
   * instead of leaving a null field behind. The description strings name the field (and method) so
   * that such a failure, or a view of the wrong type in castView, can say which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // The debouncing wrapper drops rapid repeat taps before forwarding, so a double tap on back or
    // next is handled once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views forward to the same handler with the view itself, and
        // onViewClicked switches on view.getId() to decide what to do.
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener, such as this label, are only written to by the activity and
    // never react to taps.
    view = finder.findRequiredView(source, R.id.play_current, "field 'mPlayCurrent'");
    target.mPlayCurrent = finder.castView(view, R.id.play_current, "field 'mPlayCurrent'");
    view = finder.findRequiredView(source, R.id.tv_audio_more, "field 'mTvAudioMore' and method 'onViewClicked'");
    target.mTvAudioMore = finder.castView(view, R.id.tv_audio_more, "field 'mTvAudioMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_audiobg, "field 'mIvAudiobg'");
    target.mIvAudiobg = finder.castView(view, R.id.iv_audiobg, "field 'mIvAudiobg'");
    view = finder.findRequiredView(source, R.id.audio_title, "field 'mAudioTitle'");
    target.mAudioTitle = finder.castView(view, R.id.audio_title, "field 'mAudioTitle'");
    view = finder.findRequiredView(source, R.id.iv_small_headimg, "field 'mIvSmallHeadimg'");
    target.mIvSmallHeadimg = finder.castView(view, R.id.iv_small_headimg, "field 'mIvSmallHeadimg'");
    view = finder.findRequiredView(source, R.id.tv_artistname, "field 'mTvArtistname'");
    target.mTvArtistname = finder.castView(view, R.id.tv_artistname, "field 'mTvArtistname'");
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'mTvSpeed'");
    target.mTvSpeed = finder.castView(view, R.id.tv_speed, "field 'mTvSpeed'");
    view = finder.findRequiredView(source, R.id.ll_xinxi, "field 'mLlXinxi' and method 'onViewClicked'");
    target.mLlXinxi = finder.castView(view, R.id.ll_xinxi, "field 'mLlXinxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seekbar_audio, "field 'mSeekbarAudio'");
    target.mSeekbarAudio = finder.castView(view, R.id.seekbar_audio, "field 'mSeekbarAudio'");
    view = finder.findRequiredView(source, R.id.tv_current_duration, "field 'mTvCurrentDuration'");
    target.mTvCurrentDuration = finder.castView(view, R.id.tv_current_duration, "field 'mTvCurrentDuration'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'");
    target.mTvDuration = finder.castView(view, R.id.tv_duration, "field 'mTvDuration'");
    view = finder.findRequiredView(source, R.id.rl_cour, "field 'mRlCour'");
    target.mRlCour = finder.castView(view, R.id.rl_cour, "field 'mRlCour'");
    view = finder.findRequiredView(source, R.id.iv_pre, "field 'mIvPre' and method 'onViewClicked'");
    target.mIvPre = finder.castView(view, R.id.iv_pre, "field 'mIvPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_selectplay_pause, "field 'mIvSelectplayPause' and method 'onViewClicked'");
    target.mIvSelectplayPause = finder.castView(view, R.id.iv_selectplay_pause, "field 'mIvSelectplayPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = finder.castView(view, R.id.iv_next, "field 'mIvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onViewClicked'");
    target.mTvCollection = finder.castView(view, R.id.tv_collection, "field 'mTvCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The download label and icon get no listener of their own; taps on the download area reach
    // the handler through ll_down further down.
    view = finder.findRequiredView(source, R.id.tv_down, "field 'mTvDown'");
    target.mTvDown = finder.castView(view, R.id.tv_down, "field 'mTvDown'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down'");
    target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
    view = finder.findRequiredView(source, R.id.tv_wengao, "field 'mTvWengao' and method 'onViewClicked'");
    target.mTvWengao = finder.castView(view, R.id.tv_wengao, "field 'mTvWengao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llbottom, "field 'mLlbottom'");
    target.mLlbottom = finder.castView(view, R.id.llbottom, "field 'mLlbottom'");
    view = finder.findRequiredView(source, R.id.llactivity_audio, "field 'llactivity_audio'");
    target.llactivity_audio = finder.castView(view, R.id.llactivity_audio, "field 'llactivity_audio'");
    view = finder.findRequiredView(source, R.id.ll_down, "field 'll_down' and method 'onViewClicked'");
    target.ll_down = finder.castView(view, R.id.ll_down, "field 'll_down'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_bg is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.v_bg = view;
  }

  /**
   * Clears the same 26 fields that bind assigned so the activity no longer holds the views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mImageGoback = null;
    target.mPlayCurrent = null;
    target.mTvAudioMore = null;
    target.mTitle = null;
    target.mIvAudiobg = null;
    target.mAudioTitle = null;
    target.mIvSmallHeadimg = null;
    target.mTvArtistname = null;
    target.mTvSpeed = null;
    target.mLlXinxi = null;
    target.mSeekbarAudio = null;
    target.mTvCurrentDuration = null;
    target.mTvDuration = null;
    target.mRlCour = null;
    target.mIvPre = null;
    target.mIvSelectplayPause = null;
    target.mIvNext = null;
    target.mTvCollection = null;
    target.mTvDown = null;
    target.iv_down = null;
    target.mTvWengao = null;
    target.mTvShare = null;
    target.mLlbottom = null;
    target.llactivity_audio = null;
    target.ll_down = null;
    target.v_bg = null;
  }
}
