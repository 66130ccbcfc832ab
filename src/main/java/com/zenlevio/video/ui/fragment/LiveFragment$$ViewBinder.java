/*
 * Connects LiveFragment's view fields to the inflated layout and detaches them again. bind looks
 * up each view by id in source, casts it to the field's type and assigns it to the target. The
 * share, login and no-network views also get a click listener that forwards to target.onClick.
 * unbind sets the same sixteen fields back to null, and LiveFragment's onFailure checks for that
 * to detect a callback that arrives late.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class LiveFragment$$ViewBinder<T extends com.zenlevio.video.ui.fragment.LiveFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id, or a view of the wrong type, fails with an error built
   * from the quoted description, so the layout must contain all sixteen ids. One local view
   * variable is reused, so each setOnClickListener has to follow its own lookup before view is
   * reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_list_video, "field 'mLiveVideo'");
    target.mLiveVideo = finder.castView(view, R.id.player_list_video, "field 'mLiveVideo'");
    view = finder.findRequiredView(source, R.id.live_icon, "field 'mLiveIcon'");
    target.mLiveIcon = finder.castView(view, R.id.live_icon, "field 'mLiveIcon'");
    view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitle'");
    target.mLiveTitle = finder.castView(view, R.id.live_title, "field 'mLiveTitle'");
    view = finder.findRequiredView(source, R.id.live_share, "field 'mLiveShare' and method 'onClick'");
    target.mLiveShare = finder.castView(view, R.id.live_share, "field 'mLiveShare'");
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread runs its queue again, so a quick double tap on share reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All three listeners call the same target method, which picks its action by the clicked
          // view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_content, "field 'mLiveContent'");
    target.mLiveContent = finder.castView(view, R.id.live_content, "field 'mLiveContent'");
    view = finder.findRequiredView(source, R.id.live_headimg, "field 'mLiveHeadimg'");
    target.mLiveHeadimg = finder.castView(view, R.id.live_headimg, "field 'mLiveHeadimg'");
    view = finder.findRequiredView(source, R.id.live_nickname, "field 'mLiveNickname'");
    target.mLiveNickname = finder.castView(view, R.id.live_nickname, "field 'mLiveNickname'");
    view = finder.findRequiredView(source, R.id.live_hospital, "field 'mLiveHospital'");
    target.mLiveHospital = finder.castView(view, R.id.live_hospital, "field 'mLiveHospital'");
    view = finder.findRequiredView(source, R.id.live_detail, "field 'mLiveDetail'");
    target.mLiveDetail = finder.castView(view, R.id.live_detail, "field 'mLiveDetail'");
    view = finder.findRequiredView(source, R.id.living_advance, "field 'mLivingAdvance'");
    target.mLivingAdvance = finder.castView(view, R.id.living_advance, "field 'mLivingAdvance'");
    view = finder.findRequiredView(source, R.id.liveContentScroll, "field 'mLiveContentScroll'");
    target.mLiveContentScroll = finder.castView(view, R.id.liveContentScroll, "field 'mLiveContentScroll'");
    view = finder.findRequiredView(source, R.id.liveLayout, "field 'mLiveLayout'");
    target.mLiveLayout = finder.castView(view, R.id.liveLayout, "field 'mLiveLayout'");
    // The lookup description names both the field and the click method, so an error for this id
    // reports both uses.
    view = finder.findRequiredView(source, R.id.goLogin, "field 'mGoLogin' and method 'onClick'");
    target.mGoLogin = finder.castView(view, R.id.goLogin, "field 'mGoLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearLogin, "field 'mLinearLogin'");
    target.mLinearLogin = finder.castView(view, R.id.linearLogin, "field 'mLinearLogin'");
    view = finder.findRequiredView(source, R.id.noNetwork, "field 'mNoNetwork' and method 'onClick'");
    target.mNoNetwork = finder.castView(view, R.id.noNetwork, "field 'mNoNetwork'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.liveTime, "field 'mLiveTime'");
    target.mLiveTime = finder.castView(view, R.id.liveTime, "field 'mLiveTime'");
  }

  /**
   * Only the fragment's references are dropped; the listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.mLiveVideo = null;
    target.mLiveIcon = null;
    target.mLiveTitle = null;
    target.mLiveShare = null;
    target.mLiveContent = null;
    target.mLiveHeadimg = null;
    target.mLiveNickname = null;
    target.mLiveHospital = null;
    target.mLiveDetail = null;
    target.mLivingAdvance = null;
    target.mLiveContentScroll = null;
    target.mLiveLayout = null;
    target.mGoLogin = null;
    target.mLinearLogin = null;
    target.mNoNetwork = null;
    target.mLiveTime = null;
  }
}
