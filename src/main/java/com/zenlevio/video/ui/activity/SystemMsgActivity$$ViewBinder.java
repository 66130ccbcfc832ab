/*
 * Binds SystemMsgActivity's six annotated view fields to its layout. bind finds each view by id,
 * casts it into the field and attaches a debounced click on the back image that calls onClick;
 * unbind sets all six fields back to null. Every lookup is required, so a layout missing any of
 * these ids makes bind fail with an error naming the field.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;

public class SystemMsgActivity$$ViewBinder<T extends SystemMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // The debouncing listener filters out rapid repeat taps, so they do not each reach onClick and
    // finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // sys_time, sys_con and text_detail are the views SystemMsgActivity fills from its intent
    // extras and from the detail request.
    view = finder.findRequiredView(source, R.id.sys_time, "field 'mSysTime'");
    target.mSysTime = finder.castView(view, R.id.sys_time, "field 'mSysTime'");
    view = finder.findRequiredView(source, R.id.sys_con, "field 'mSysCon'");
    target.mSysCon = finder.castView(view, R.id.sys_con, "field 'mSysCon'");
    view = finder.findRequiredView(source, R.id.text_detail, "field 'mTextDetail'");
    target.mTextDetail = finder.castView(view, R.id.text_detail, "field 'mTextDetail'");
  }

  @Override
  public void unbind(T target) {
    // Views held by the activity are released here, so none of the six may be used after unbind.
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mSysTime = null;
    target.mSysCon = null;
    target.mTextDetail = null;
  }
}
