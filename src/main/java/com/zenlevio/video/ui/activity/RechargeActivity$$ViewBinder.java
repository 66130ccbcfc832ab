/*
 * Connects the recharge screen's views to RechargeActivity. bind looks up each view by resource id
 * in the given source, casts it to the type of its field and stores it on the target. It also
 * gives every clickable row and button a click listener that forwards to target.onViewClicked.
 * unbind sets the same fields back to null. Both methods follow one field list, so adding or
 * removing a bound view means editing bind and unbind together.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

/**
 * T is bounded by RechargeActivity so the class can write the activity's package-private view
 * fields directly, which only compiles because both classes share this package.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder hides whether source is an Activity, a View or a Dialog. findRequiredView throws when
     * an id is missing from the inflated layout, so a layout without any of these ids fails here
     * at bind time rather than as a null field later. The quoted description strings are only used
     * to build that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures the final target rather
        // than view, so reassigning view afterwards does not disturb earlier listeners.
        View view;
        // The description names both a field and a method because this view is stored and also
        // clicked; every view that gets a listener below uses this same wording.
        view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
        // castView casts to the declared field type, so a layout view of an incompatible class
        // fails here with the field named in the message.
        target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs the re-enable it posts after a click. A fast double tap on this button or
        // any other listened view therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listened views funnel into this one handler, and the activity tells them
                // apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        // Views without a listener, like the title views here, are only stored for the activity to
        // read or update.
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        // Each price tier is bound as the same group: a mTvPaice text, an integral text, an image
        // the activity's showSelect shows or hides to mark the chosen tier, and a clickable row.
        // The group repeats for 20, 50, 100, 200 and 500.
        view = finder.findRequiredView(source, R.id.tv_paice10, "field 'mTvPaice10'");
        target.mTvPaice10 = finder.castView(view, R.id.tv_paice10, "field 'mTvPaice10'");
        // tv_yue receives the balance text written by the activity's balance request.
        view = finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
        target.tv_yue = finder.castView(view, R.id.tv_yue, "field 'tv_yue'");
        view = finder.findRequiredView(source, R.id.tv_10integral, "field 'mTv10integral'");
        target.mTv10integral = finder.castView(view, R.id.tv_10integral, "field 'mTv10integral'");
        view = finder.findRequiredView(source, R.id.iv_10, "field 'mIv10'");
        target.mIv10 = finder.castView(view, R.id.iv_10, "field 'mIv10'");
        // Only the row of each tier is clickable, so taps on its inner text or image reach
        // onViewClicked through the row's listener.
        view = finder.findRequiredView(source, R.id.rl_10, "field 'mRl10' and method 'onViewClicked'");
        target.mRl10 = finder.castView(view, R.id.rl_10, "field 'mRl10'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_paice20, "field 'mTvPaice20'");
        target.mTvPaice20 = finder.castView(view, R.id.tv_paice20, "field 'mTvPaice20'");
        view = finder.findRequiredView(source, R.id.tv_20integral, "field 'mTv20integral'");
        target.mTv20integral = finder.castView(view, R.id.tv_20integral, "field 'mTv20integral'");
        view = finder.findRequiredView(source, R.id.iv_20, "field 'mIv20'");
        target.mIv20 = finder.castView(view, R.id.iv_20, "field 'mIv20'");
        view = finder.findRequiredView(source, R.id.rl_20, "field 'mRl20' and method 'onViewClicked'");
        target.mRl20 = finder.castView(view, R.id.rl_20, "field 'mRl20'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_paice50, "field 'mTvPaice50'");
        target.mTvPaice50 = finder.castView(view, R.id.tv_paice50, "field 'mTvPaice50'");
        view = finder.findRequiredView(source, R.id.tv_50integral, "field 'mTv50integral'");
        target.mTv50integral = finder.castView(view, R.id.tv_50integral, "field 'mTv50integral'");
        view = finder.findRequiredView(source, R.id.iv_50, "field 'mIv50'");
        target.mIv50 = finder.castView(view, R.id.iv_50, "field 'mIv50'");
        view = finder.findRequiredView(source, R.id.rl_50, "field 'mRl50' and method 'onViewClicked'");
        target.mRl50 = finder.castView(view, R.id.rl_50, "field 'mRl50'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_paice100, "field 'mTvPaice100'");
        target.mTvPaice100 = finder.castView(view, R.id.tv_paice100, "field 'mTvPaice100'");
        view = finder.findRequiredView(source, R.id.tv_100integral, "field 'mTv100integral'");
        target.mTv100integral = finder.castView(view, R.id.tv_100integral, "field 'mTv100integral'");
        view = finder.findRequiredView(source, R.id.iv_100, "field 'mIv100'");
        target.mIv100 = finder.castView(view, R.id.iv_100, "field 'mIv100'");
        view = finder.findRequiredView(source, R.id.rl_100, "field 'mRl100' and method 'onViewClicked'");
        target.mRl100 = finder.castView(view, R.id.rl_100, "field 'mRl100'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_paice200, "field 'mTvPaice200'");
        target.mTvPaice200 = finder.castView(view, R.id.tv_paice200, "field 'mTvPaice200'");
        view = finder.findRequiredView(source, R.id.tv_200integral, "field 'mTv200integral'");
        target.mTv200integral = finder.castView(view, R.id.tv_200integral, "field 'mTv200integral'");
        view = finder.findRequiredView(source, R.id.iv_200, "field 'mIv200'");
        target.mIv200 = finder.castView(view, R.id.iv_200, "field 'mIv200'");
        view = finder.findRequiredView(source, R.id.rl_200, "field 'mRl200' and method 'onViewClicked'");
        target.mRl200 = finder.castView(view, R.id.rl_200, "field 'mRl200'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_paice500, "field 'mTvPaice500'");
        target.mTvPaice500 = finder.castView(view, R.id.tv_paice500, "field 'mTvPaice500'");
        view = finder.findRequiredView(source, R.id.tv_500integral, "field 'mTv500integral'");
        target.mTv500integral = finder.castView(view, R.id.tv_500integral, "field 'mTv500integral'");
        view = finder.findRequiredView(source, R.id.iv_500, "field 'mIv500'");
        target.mIv500 = finder.castView(view, R.id.iv_500, "field 'mIv500'");
        view = finder.findRequiredView(source, R.id.rl_500, "field 'mRl500' and method 'onViewClicked'");
        target.mRl500 = finder.castView(view, R.id.rl_500, "field 'mRl500'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The WeChat group binds an icon, a checkbox and a clickable row. Only the row gets a
        // listener, so the checkbox state changes only through the activity's own code.
        view = finder.findRequiredView(source, R.id.wechat_icon, "field 'mWechatIcon'");
        target.mWechatIcon = finder.castView(view, R.id.wechat_icon, "field 'mWechatIcon'");
        view = finder.findRequiredView(source, R.id.cb_wechat, "field 'mCbWechat'");
        target.mCbWechat = finder.castView(view, R.id.cb_wechat, "field 'mCbWechat'");
        view = finder.findRequiredView(source, R.id.rl_select_wx, "field 'mRlSelectWx' and method 'onViewClicked'");
        target.mRlSelectWx = finder.castView(view, R.id.rl_select_wx, "field 'mRlSelectWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The Alipay group mirrors the WeChat one. Its checkbox is the one the activity toggles
        // and reads before paying.
        view = finder.findRequiredView(source, R.id.alipay_icon, "field 'mAlipayIcon'");
        target.mAlipayIcon = finder.castView(view, R.id.alipay_icon, "field 'mAlipayIcon'");
        view = finder.findRequiredView(source, R.id.cb_alipay, "field 'mCbAlipay'");
        target.mCbAlipay = finder.castView(view, R.id.cb_alipay, "field 'mCbAlipay'");
        view = finder.findRequiredView(source, R.id.rl_select_ali, "field 'mRlSelectAli' and method 'onViewClicked'");
        target.mRlSelectAli = finder.castView(view, R.id.rl_select_ali, "field 'mRlSelectAli'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mScrollView and mTvPayYue are display-only. mTvPayYue shows the amount text that
        // showSelect writes.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.tv_pay_yue, "field 'mTvPayYue'");
        target.mTvPayYue = finder.castView(view, R.id.tv_pay_yue, "field 'mTvPayYue'");
        // tv_gopay is the button whose click makes the activity validate the selection and request
        // an order.
        view = finder.findRequiredView(source, R.id.tv_gopay, "field 'mTvGopay' and method 'onViewClicked'");
        target.mTvGopay = finder.castView(view, R.id.tv_gopay, "field 'mTvGopay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the fields bind assigned, in the same order. Only the references are dropped;
     * the click listeners stay set on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mImageGoback = null;
        target.mTitleName = null;
        target.mTitle = null;
        target.mTvPaice10 = null;
        target.tv_yue = null;
        target.mTv10integral = null;
        target.mIv10 = null;
        target.mRl10 = null;
        target.mTvPaice20 = null;
        target.mTv20integral = null;
        target.mIv20 = null;
        target.mRl20 = null;
        target.mTvPaice50 = null;
        target.mTv50integral = null;
        target.mIv50 = null;
        target.mRl50 = null;
        target.mTvPaice100 = null;
        target.mTv100integral = null;
        target.mIv100 = null;
        target.mRl100 = null;
        target.mTvPaice200 = null;
        target.mTv200integral = null;
        target.mIv200 = null;
        target.mRl200 = null;
        target.mTvPaice500 = null;
        target.mTv500integral = null;
        target.mIv500 = null;
        target.mRl500 = null;
        target.mWechatIcon = null;
        target.mCbWechat = null;
        target.mRlSelectWx = null;
        target.mAlipayIcon = null;
        target.mCbAlipay = null;
        target.mRlSelectAli = null;
        target.mScrollView = null;
        target.mTvPayYue = null;
        target.mTvGopay = null;
    }
}
