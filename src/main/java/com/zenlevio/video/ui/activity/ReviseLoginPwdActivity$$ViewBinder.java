/*
 * Binds ReviseLoginPwdActivity's seven views from the inflated layout into its fields, casting
 * each one to the field's type. Clicks on the back image, the countdown button and the confirm
 * button go to the activity's single onClick through a debouncing listener. unbind sets the same
 * seven fields back to null. bind has to run once the layout exists, because every lookup requires
 * its view.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.ClearEditText;
import com.zenlevio.video.widget.CountdownButton;
import com.zenlevio.video.widget.theme.ColorTextView;

public class ReviseLoginPwdActivity$$ViewBinder<T extends ReviseLoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from source, so each of
    // these ids must exist in activity_revise_login_pwd.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'mPhoneNum'");
    target.mPhoneNum = finder.castView(view, R.id.phone_num, "field 'mPhoneNum'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.edit_code, "field 'mEditCode'");
    // The countdown button serves both as the send-code trigger and as the field the activity's
    // text watcher enables or disables.
    view = finder.findRequiredView(source, R.id.countdown_time, "field 'mCountdownTime' and method 'onClick'");
    target.mCountdownTime = finder.castView(view, R.id.countdown_time, "field 'mCountdownTime'");
    // The debouncing listener drops clicks that come too soon after an accepted one, so a quick
    // double tap sends only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.edit_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.sure_revise, "field 'mSureRevise' and method 'onClick'");
    target.mSureRevise = finder.castView(view, R.id.sure_revise, "field 'mSureRevise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mPhoneNum = null;
    target.mEditCode = null;
    target.mCountdownTime = null;
    target.mEditPwd = null;
    target.mSureRevise = null;
  }
}
