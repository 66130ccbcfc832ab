/*
 * Connects each view of the points screen's layout to a field of MyIntegralActivity and routes
 * taps on ten of them to that activity's single onViewClicked handler. bind runs one required
 * lookup per field: it finds the view by id in the source, casts it to the field's type and stores
 * it on the target. unbind later clears the same 28 fields. bind has to run against an inflated
 * layout, because each lookup is required and fails when a view is missing.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

/**
 * T is bounded by MyIntegralActivity so that the package-private fields and onViewClicked can be
 * reached directly, which is also why this class lives in the same package.
 */
public class MyIntegralActivity$$ViewBinder<T extends MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup, before the next findRequiredView overwrites view.
    View view;
    // findRequiredView throws with this description string when the id is absent from the source,
    // so a layout missing any of these ids stops the screen during binding rather than later with
    // a null field.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, ImageView here, and fails
    // with the same description on a mismatch.
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass. The flag is shared by all such listeners, so a fast double tap, even
    // across two buttons, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each handler forwards the clicked view unchanged; onViewClicked tells the ten sources
        // apart only by view.getId().
        target.onViewClicked(v);
      }
    });
    // Only views whose description mentions onViewClicked get a listener; title, text and icon
    // views are bound for display only.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.tv_integral_balance, "field 'mTvIntegralBalance'");
    target.mTvIntegralBalance = finder.castView(view, R.id.tv_integral_balance, "field 'mTvIntegralBalance'");
    view = finder.findRequiredView(source, R.id.tv_integral_detail, "field 'mTvIntegralDetail' and method 'onViewClicked'");
    target.mTvIntegralDetail = finder.castView(view, R.id.tv_integral_detail, "field 'mTvIntegralDetail'");
    // For this id, onViewClicked opens the points detail screen and passes the balance text
    // currently shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_nowarrived, "field 'mTvIntegralNowarrived' and method 'onViewClicked'");
    target.mTvIntegralNowarrived = finder.castView(view, R.id.tv_integral_nowarrived, "field 'mTvIntegralNowarrived'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_loginpoint, "field 'mTvIntegralLoginpoint'");
    target.mTvIntegralLoginpoint = finder.castView(view, R.id.tv_integral_loginpoint, "field 'mTvIntegralLoginpoint'");
    view = finder.findRequiredView(source, R.id.btn_integer_loginpoint, "field 'mBtnIntegerLoginpoint' and method 'onViewClicked'");
    target.mBtnIntegerLoginpoint = finder.castView(view, R.id.btn_integer_loginpoint, "field 'mBtnIntegerLoginpoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_comment_detail, "field 'mTvIntegralCommentDetail'");
    target.mTvIntegralCommentDetail = finder.castView(view, R.id.tv_integral_comment_detail, "field 'mTvIntegralCommentDetail'");
    view = finder.findRequiredView(source, R.id.tv_integral_comment, "field 'mTvIntegralComment'");
    target.mTvIntegralComment = finder.castView(view, R.id.tv_integral_comment, "field 'mTvIntegralComment'");
    view = finder.findRequiredView(source, R.id.btn_integer_comment, "field 'mBtnIntegerComment' and method 'onViewClicked'");
    target.mBtnIntegerComment = finder.castView(view, R.id.btn_integer_comment, "field 'mBtnIntegerComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_share_detail, "field 'mTvIntegralShareDetail'");
    target.mTvIntegralShareDetail = finder.castView(view, R.id.tv_integral_share_detail, "field 'mTvIntegralShareDetail'");
    view = finder.findRequiredView(source, R.id.tv_integral_share, "field 'mTvIntegralShare'");
    target.mTvIntegralShare = finder.castView(view, R.id.tv_integral_share, "field 'mTvIntegralShare'");
    // setData disables this button once the daily share cap is reached, and a disabled view does
    // not deliver clicks, so the listener stays attached but goes quiet.
    view = finder.findRequiredView(source, R.id.btn_integer_share, "field 'mBtnIntegerShare' and method 'onViewClicked'");
    target.mBtnIntegerShare = finder.castView(view, R.id.btn_integer_share, "field 'mBtnIntegerShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_recharge_detail, "field 'mTvIntegralRechargeDetail'");
    target.mTvIntegralRechargeDetail = finder.castView(view, R.id.tv_integral_recharge_detail, "field 'mTvIntegralRechargeDetail'");
    view = finder.findRequiredView(source, R.id.tv_integral_recharge, "field 'mTvIntegralRecharge'");
    target.mTvIntegralRecharge = finder.castView(view, R.id.tv_integral_recharge, "field 'mTvIntegralRecharge'");
    view = finder.findRequiredView(source, R.id.btn_integer_recharge, "field 'mBtnIntegerRecharge' and method 'onViewClicked'");
    target.mBtnIntegerRecharge = finder.castView(view, R.id.btn_integer_recharge, "field 'mBtnIntegerRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_register, "field 'mTvIntegralRegister'");
    target.mTvIntegralRegister = finder.castView(view, R.id.tv_integral_register, "field 'mTvIntegralRegister'");
    view = finder.findRequiredView(source, R.id.btn_integer_register, "field 'mBtnIntegerRegister' and method 'onViewClicked'");
    target.mBtnIntegerRegister = finder.castView(view, R.id.btn_integer_register, "field 'mBtnIntegerRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_bind_phone, "field 'mTvIntegralBindPhone'");
    target.mTvIntegralBindPhone = finder.castView(view, R.id.tv_integral_bind_phone, "field 'mTvIntegralBindPhone'");
    // This button is also disabled by setData once the phone is bound, which silences this
    // listener without removing it.
    view = finder.findRequiredView(source, R.id.btn_integer_bind_phone, "field 'mBtnIntegerBindPhone' and method 'onViewClicked'");
    target.mBtnIntegerBindPhone = finder.castView(view, R.id.btn_integer_bind_phone, "field 'mBtnIntegerBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_person_data, "field 'mTvIntegralPersonData'");
    target.mTvIntegralPersonData = finder.castView(view, R.id.tv_integral_person_data, "field 'mTvIntegralPersonData'");
    view = finder.findRequiredView(source, R.id.btn_integer_person_data, "field 'mBtnIntegerPersonData' and method 'onViewClicked'");
    target.mBtnIntegerPersonData = finder.castView(view, R.id.btn_integer_person_data, "field 'mBtnIntegerPersonData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups cover the scroll container, the four completion icons that setData
    // switches between done and not-done images, and ll_content, which openPop uses as the popup
    // anchor.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.iv_complete_collect, "field 'mIvCompleteCollect'");
    target.mIvCompleteCollect = finder.castView(view, R.id.iv_complete_collect, "field 'mIvCompleteCollect'");
    view = finder.findRequiredView(source, R.id.iv_complete_share, "field 'mIvCompleteShare'");
    target.mIvCompleteShare = finder.castView(view, R.id.iv_complete_share, "field 'mIvCompleteShare'");
    view = finder.findRequiredView(source, R.id.iv_iscomplete_bindphone, "field 'mIvIscompleteBindphone'");
    target.mIvIscompleteBindphone = finder.castView(view, R.id.iv_iscomplete_bindphone, "field 'mIvIscompleteBindphone'");
    view = finder.findRequiredView(source, R.id.iv_complete_person_data, "field 'mIvCompletePersonData'");
    target.mIvCompletePersonData = finder.castView(view, R.id.iv_complete_person_data, "field 'mIvCompletePersonData'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mTvIntegralBalance = null;
    target.mTvIntegralDetail = null;
    target.mTvIntegralNowarrived = null;
    target.mTvIntegralLoginpoint = null;
    target.mBtnIntegerLoginpoint = null;
    target.mTvIntegralCommentDetail = null;
    target.mTvIntegralComment = null;
    target.mBtnIntegerComment = null;
    target.mTvIntegralShareDetail = null;
    target.mTvIntegralShare = null;
    target.mBtnIntegerShare = null;
    target.mTvIntegralRechargeDetail = null;
    target.mTvIntegralRecharge = null;
    target.mBtnIntegerRecharge = null;
    target.mTvIntegralRegister = null;
    target.mBtnIntegerRegister = null;
    target.mTvIntegralBindPhone = null;
    target.mBtnIntegerBindPhone = null;
    target.mTvIntegralPersonData = null;
    target.mBtnIntegerPersonData = null;
    target.mScrollView = null;
    target.mIvCompleteCollect = null;
    target.mIvCompleteShare = null;
    target.mIvIscompleteBindphone = null;
    target.mIvCompletePersonData = null;
    target.ll_content = null;
  }
}
