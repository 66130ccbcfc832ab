/*
 * Connects the activity to its layout: bind looks up each view by id in source, casts it to the
 * type of the matching field and stores it on target, and unbind sets the same fields back to
 * null. Three views, the back image, the recharge text and the pay text, also get a click listener
 * that forwards to target.onClick, so one method handles all of them. bind must run before the
 * activity reads any of these fields.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

/**
 * Generic over T so the same binder serves OrderSureActivity and any subclass of it; it writes the
 * activity's package-visible fields directly, so each field name here must match the one declared
 * there.
 */
public class OrderSureActivity$$ViewBinder<T extends OrderSureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own findRequiredView, before view is reassigned to the next one.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text, naming the
    // field and the method, goes into that error message.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    // castView casts to the field's declared type, here ImageView; a layout view of another type
    // fails here with the described error instead of later at its first use.
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // DebouncingOnClickListener drops a second click that comes before the main thread has run the
    // post that re-enables clicking, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.image_order, "field 'mImageOrder'");
    target.mImageOrder = finder.castView(view, R.id.image_order, "field 'mImageOrder'");
    view = finder.findRequiredView(source, R.id.title_order, "field 'mTitleOrder'");
    target.mTitleOrder = finder.castView(view, R.id.title_order, "field 'mTitleOrder'");
    view = finder.findRequiredView(source, R.id.con_order, "field 'mConOrder'");
    target.mConOrder = finder.castView(view, R.id.con_order, "field 'mConOrder'");
    view = finder.findRequiredView(source, R.id.sub_order, "field 'mSubOrder'");
    target.mSubOrder = finder.castView(view, R.id.sub_order, "field 'mSubOrder'");
    view = finder.findRequiredView(source, R.id.price_order, "field 'mPriceOrder'");
    target.mPriceOrder = finder.castView(view, R.id.price_order, "field 'mPriceOrder'");
    view = finder.findRequiredView(source, R.id.current_mon, "field 'mCurrentMon'");
    target.mCurrentMon = finder.castView(view, R.id.current_mon, "field 'mCurrentMon'");
    view = finder.findRequiredView(source, R.id.goRecharge, "field 'mGoRecharge' and method 'onClick'");
    target.mGoRecharge = finder.castView(view, R.id.goRecharge, "field 'mGoRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the back button; onClick tells the three views apart by their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_money_order, "field 'mPayMoneyOrder'");
    target.mPayMoneyOrder = finder.castView(view, R.id.pay_money_order, "field 'mPayMoneyOrder'");
    view = finder.findRequiredView(source, R.id.pay_mon_order, "field 'mPayMonOrder'");
    target.mPayMonOrder = finder.castView(view, R.id.pay_mon_order, "field 'mPayMonOrder'");
    view = finder.findRequiredView(source, R.id.toPay, "field 'mToPay' and method 'onClick'");
    target.mToPay = finder.castView(view, R.id.toPay, "field 'mToPay'");
    // Debounced like the others, which matters most here because this click sends the subscribe
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_poi, "field 'mTvPoi'");
    target.mTvPoi = finder.castView(view, R.id.tv_poi, "field 'mTvPoi'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen'");
    target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
    view = finder.findRequiredView(source, R.id.tv_current_jifen, "field 'mTvCurrentJifen'");
    target.mTvCurrentJifen = finder.castView(view, R.id.tv_current_jifen, "field 'mTvCurrentJifen'");
    view = finder.findRequiredView(source, R.id.qwe, "field 'mQwe'");
    target.mQwe = finder.castView(view, R.id.qwe, "field 'mQwe'");
    view = finder.findRequiredView(source, R.id.invation, "field 'mInvation'");
    target.mInvation = finder.castView(view, R.id.invation, "field 'mInvation'");
    view = finder.findRequiredView(source, R.id.tv_pricedixian, "field 'mTvPricedixian'");
    target.mTvPricedixian = finder.castView(view, R.id.tv_pricedixian, "field 'mTvPricedixian'");
    view = finder.findRequiredView(source, R.id.tv_gone, "field 'mTvGone'");
    target.mTvGone = finder.castView(view, R.id.tv_gone, "field 'mTvGone'");
    view = finder.findRequiredView(source, R.id.ll_isGone, "field 'mLlIsGone'");
    target.mLlIsGone = finder.castView(view, R.id.ll_isGone, "field 'mLlIsGone'");
    // This field's name differs in style from the rest, but the binder uses it as declared, so
    // renaming it in the activity needs the same change in both lines here.
    view = finder.findRequiredView(source, R.id.rl_isGone, "field 'rl_isGone'");
    target.rl_isGone = finder.castView(view, R.id.rl_isGone, "field 'rl_isGone'");
    view = finder.findRequiredView(source, R.id.current_money, "field 'mCurrentMoney'");
    target.mCurrentMoney = finder.castView(view, R.id.current_money, "field 'mCurrentMoney'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'pay_money'");
    target.pay_money = finder.castView(view, R.id.pay_money, "field 'pay_money'");
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mImageOrder = null;
    target.mTitleOrder = null;
    target.mConOrder = null;
    target.mSubOrder = null;
    target.mPriceOrder = null;
    target.mCurrentMon = null;
    target.mGoRecharge = null;
    target.mPayMoneyOrder = null;
    target.mPayMonOrder = null;
    target.mToPay = null;
    target.mTvPoi = null;
    target.mTvJifen = null;
    target.mTvCurrentJifen = null;
    target.mQwe = null;
    target.mInvation = null;
    target.mTvPricedixian = null;
    target.mTvGone = null;
    target.mLlIsGone = null;
    target.rl_isGone = null;
    target.mCurrentMoney = null;
    target.pay_money = null;
  }
}
