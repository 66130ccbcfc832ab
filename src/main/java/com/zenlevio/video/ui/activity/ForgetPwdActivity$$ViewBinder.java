/*
 * Connects ForgetPwdActivity's fields to the views in its layout for ButterKnife. bind looks up
 * each view by id in source through the Finder, casts it to the field's type and stores it on the
 * target. unbind sets the same seven fields back to null. The back arrow, the countdown button and
 * the confirm button each get a DebouncingOnClickListener that passes the clicked view to
 * target.onClick, which picks its action from the view id. bind has to run after the layout is set
 * and before any field is read.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string when the id is
    // absent, so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'mPhoneNum'");
    target.mPhoneNum = finder.castView(view, R.id.phone_num, "field 'mPhoneNum'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.edit_code, "field 'mEditCode'");
    view = finder.findRequiredView(source, R.id.countdown_time, "field 'mCountdownTime' and method 'onClick'");
    target.mCountdownTime = finder.castView(view, R.id.countdown_time, "field 'mCountdownTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.edit_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.sure_revise, "field 'mSureRevise' and method 'onClick'");
    target.mSureRevise = finder.castView(view, R.id.sure_revise, "field 'mSureRevise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mPhoneNum = null;
    target.mEditCode = null;
    target.mCountdownTime = null;
    target.mEditPwd = null;
    target.mSureRevise = null;
  }
}
