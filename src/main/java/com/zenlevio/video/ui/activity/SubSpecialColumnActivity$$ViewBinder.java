/*
 * Wires the subscription column screen's views into its fields and routes three of them to its
 * click handler. bind looks up each view by id in source, casts it to its field's type and stores
 * it in the target. It also attaches a debouncing listener that forwards to target.onClick on the
 * back image, the subscribe button and the entry text. unbind nulls the same twelve fields, so the
 * activity may only touch them between bind and unbind.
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

public class SubSpecialColumnActivity$$ViewBinder<T extends SubSpecialColumnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so
   * every id bound here must exist in the inflated layout; castView likewise names the field when
   * the view's class does not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, so a quick double tap on these views does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.detail_image, "field 'mDetailImage'");
    target.mDetailImage = finder.castView(view, R.id.detail_image, "field 'mDetailImage'");
    view = finder.findRequiredView(source, R.id.detail_name, "field 'mDetailName'");
    target.mDetailName = finder.castView(view, R.id.detail_name, "field 'mDetailName'");
    view = finder.findRequiredView(source, R.id.detail_price, "field 'mDetailPrice'");
    target.mDetailPrice = finder.castView(view, R.id.detail_price, "field 'mDetailPrice'");
    view = finder.findRequiredView(source, R.id.detail_subed, "field 'mDetailSubed'");
    target.mDetailSubed = finder.castView(view, R.id.detail_subed, "field 'mDetailSubed'");
    view = finder.findRequiredView(source, R.id.detail_cons, "field 'mDetailCons'");
    target.mDetailCons = finder.castView(view, R.id.detail_cons, "field 'mDetailCons'");
    view = finder.findRequiredView(source, R.id.btn_sub, "field 'mBtnSub' and method 'onClick'");
    target.mBtnSub = finder.castView(view, R.id.btn_sub, "field 'mBtnSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.come_topic, "field 'mComeTopic' and method 'onClick'");
    target.mComeTopic = finder.castView(view, R.id.come_topic, "field 'mComeTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_integral_withdraw, "field 'mDetailIntegralWithdraw'");
    target.mDetailIntegralWithdraw = finder.castView(view, R.id.detail_integral_withdraw, "field 'mDetailIntegralWithdraw'");
    // tv_dixian gets no listener; the activity only writes its text.
    view = finder.findRequiredView(source, R.id.tv_dixian, "field 'tv_dixian'");
    target.tv_dixian = finder.castView(view, R.id.tv_dixian, "field 'tv_dixian'");
  }

  /**
   * Clears exactly the fields bind set, so the activity keeps no view references after unbinding;
   * the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mDetailImage = null;
    target.mDetailName = null;
    target.mDetailPrice = null;
    target.mDetailSubed = null;
    target.mDetailCons = null;
    target.mBtnSub = null;
    target.mComeTopic = null;
    target.mDetailIntegralWithdraw = null;
    target.tv_dixian = null;
  }
}
