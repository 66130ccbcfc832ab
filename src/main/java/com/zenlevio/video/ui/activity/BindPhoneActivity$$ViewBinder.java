/*
 * Finds six views of the phone-binding screen by id in the given source and stores them on
 * BindPhoneActivity's fields. The back image, the get-code button and the confirm text each get
 * their own debouncing listener, and all three call the same onViewClicked with the clicked view,
 * which tells them apart by id. Every id is required, so a missing view makes bind fail; unbind
 * only nulls the fields.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.CountdownButton;
import com.zenlevio.video.widget.theme.ColorTextView;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 matters: onViewClicked switches on its id to choose between going back,
        // sending a code or binding.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.cbtn_getCode, "field 'mCbtnGetCode' and method 'onViewClicked'");
    target.mCbtnGetCode = finder.castView(view, R.id.cbtn_getCode, "field 'mCbtnGetCode'");
    // The debounce keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = finder.castView(view, R.id.sure, "field 'mSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners set in bind stay on the views.
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mEtPhone = null;
    target.mCbtnGetCode = null;
    target.mEtCode = null;
    target.mSure = null;
  }
}
