/*
 * Binds RegisterActivity's views from the inflated layout into its fields, casting each one to the
 * field's type. Clicks from four of those views (register, back, send code and rules) go to the
 * activity's single onClick through a debouncing listener. bind fills all nine fields, and unbind
 * sets the same nine back to null. bind has to run once the activity's layout exists, because each
 * lookup requires its view to be present.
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

/**
 * T is bounded by RegisterActivity, so the binder can write the activity's package-private fields
 * directly.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, and puts this description string in its error, when source has no
    // view with the id. Every id bound here must therefore exist in activity_register.
    view = finder.findRequiredView(source, R.id.text_register, "field 'mTextRegister' and method 'onClick'");
    target.mTextRegister = finder.castView(view, R.id.text_register, "field 'mTextRegister'");
    // The debouncing listener skips clicks that arrive too soon after one it accepted, so a quick
    // double tap on register calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.edit_code, "field 'mEditCode'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.edit_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.invation, "field 'invation'");
    target.invation = finder.castView(view, R.id.invation, "field 'invation'");
    // The send-code button is bound both as a field and as a click source. The activity's text
    // watcher enables and disables it through this field.
    view = finder.findRequiredView(source, R.id.sendCode, "field 'mSendCode' and method 'onClick'");
    target.mSendCode = finder.castView(view, R.id.sendCode, "field 'mSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_rule, "field 'mTextRule' and method 'onClick'");
    target.mTextRule = finder.castView(view, R.id.text_rule, "field 'mTextRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTextRegister = null;
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mEditPhone = null;
    target.mEditCode = null;
    target.mEditPwd = null;
    target.invation = null;
    target.mSendCode = null;
    target.mTextRule = null;
  }
}
