/*
 * Wires a LoginActivity's view fields and click handling to an inflated layout. bind looks up each
 * required view by id in source and casts it into the matching target field. For seven of the ten
 * views it also attaches a debouncing click listener that forwards to target.onClick. unbind nulls
 * the same ten fields, so bind must have run on that target before unbind means anything.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.ClearEditText;
import com.zenlevio.video.widget.theme.ColorTextView;

/**
 * T is bounded to LoginActivity so the binder can write that activity's package-private fields
 * directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each findRequiredView it holds the view that the
    // following castView and optional setOnClickListener act on.
    View view;
    // The description string goes into the error raised when the id is absent from source, so a
    // layout missing this view fails bind immediately instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not run
    // target.onClick twice for the same press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view only gets a field; it has no click handling.
    view = finder.findRequiredView(source, R.id.titles_name, "field 'mTitlesName'");
    target.mTitlesName = finder.castView(view, R.id.titles_name, "field 'mTitlesName'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight' and method 'onClick'");
    target.mTextRight = finder.castView(view, R.id.text_right, "field 'mTextRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both edit fields are bound without listeners because the activity reads and watches their
    // text itself.
    view = finder.findRequiredView(source, R.id.edit_login, "field 'mEditLogin'");
    target.mEditLogin = finder.castView(view, R.id.edit_login, "field 'mEditLogin'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.edit_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.text_login, "field 'mTextLogin' and method 'onClick'");
    target.mTextLogin = finder.castView(view, R.id.text_login, "field 'mTextLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_forgetpwd, "field 'mTextForgetpwd' and method 'onClick'");
    target.mTextForgetpwd = finder.castView(view, R.id.text_forgetpwd, "field 'mTextForgetpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qq, "field 'mImgQq' and method 'onClick'");
    target.mImgQq = finder.castView(view, R.id.img_qq, "field 'mImgQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_weibo, "field 'mImgWeibo' and method 'onClick'");
    target.mImgWeibo = finder.castView(view, R.id.img_weibo, "field 'mImgWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'mImgWechat' and method 'onClick'");
    target.mImgWechat = finder.castView(view, R.id.img_wechat, "field 'mImgWechat'");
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
    target.mTitlesName = null;
    target.mTextRight = null;
    target.mEditLogin = null;
    target.mEditPwd = null;
    target.mTextLogin = null;
    target.mTextForgetpwd = null;
    target.mImgQq = null;
    target.mImgWeibo = null;
    target.mImgWechat = null;
  }
}
