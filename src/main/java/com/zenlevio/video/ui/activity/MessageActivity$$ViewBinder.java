/*
 * Binds MessageActivity's nine view fields to an inflated layout by id. Clicks from image_goback,
 * rl_msg_comment and rl_msg_sys are routed to target.onViewClicked through debouncing listeners.
 * Every lookup is required, so a layout lacking any of these ids makes bind fail rather than leave
 * a field null. unbind clears the same nine fields.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups without listeners only fill fields; civ_com and sys_civ are the indicator views
    // that the activity shows or hides.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.civ_com, "field 'mCivCom'");
    target.mCivCom = finder.castView(view, R.id.civ_com, "field 'mCivCom'");
    view = finder.findRequiredView(source, R.id.rlzxc, "field 'mRlzxc'");
    target.mRlzxc = finder.castView(view, R.id.rlzxc, "field 'mRlzxc'");
    // Both message rows forward to the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_msg_comment, "field 'mRlMsgComment' and method 'onViewClicked'");
    target.mRlMsgComment = finder.castView(view, R.id.rl_msg_comment, "field 'mRlMsgComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sys_civ, "field 'mSysCiv'");
    target.mSysCiv = finder.castView(view, R.id.sys_civ, "field 'mSysCiv'");
    view = finder.findRequiredView(source, R.id.rlasd, "field 'mRlasd'");
    target.mRlasd = finder.castView(view, R.id.rlasd, "field 'mRlasd'");
    view = finder.findRequiredView(source, R.id.rl_msg_sys, "field 'mRlMsgSys' and method 'onViewClicked'");
    target.mRlMsgSys = finder.castView(view, R.id.rl_msg_sys, "field 'mRlMsgSys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mCivCom = null;
    target.mRlzxc = null;
    target.mRlMsgComment = null;
    target.mSysCiv = null;
    target.mRlasd = null;
    target.mRlMsgSys = null;
  }
}
