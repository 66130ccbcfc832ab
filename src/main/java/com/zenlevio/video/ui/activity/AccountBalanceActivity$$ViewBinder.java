/*
 * Connects AccountBalanceActivity's layout views to its fields and clicks. bind looks up each
 * required view by id and casts it into the matching field. Four of the views also get a
 * debouncing listener that forwards clicks to the activity's onClick. unbind clears all six fields
 * that bind set.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class AccountBalanceActivity$$ViewBinder<T extends AccountBalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description text
    // appears in that error.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title view is only stored in a field. It gets no click listener.
    view = finder.findRequiredView(source, R.id.titles_name, "field 'mTitlesName'");
    target.mTitlesName = finder.castView(view, R.id.titles_name, "field 'mTitlesName'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight' and method 'onClick'");
    target.mTextRight = finder.castView(view, R.id.text_right, "field 'mTextRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_recharge, "field 'mTextRecharge' and method 'onClick'");
    target.mTextRecharge = finder.castView(view, R.id.text_recharge, "field 'mTextRecharge'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.extract_money, "field 'mExtractMoney' and method 'onClick'");
    target.mExtractMoney = finder.castView(view, R.id.extract_money, "field 'mExtractMoney'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The balance text is only stored, and the activity fills it in after each balance reply.
    view = finder.findRequiredView(source, R.id.account_balance, "field 'mAccountBalance'");
    target.mAccountBalance = finder.castView(view, R.id.account_balance, "field 'mAccountBalance'");
  }

  /**
   * Nulling the fields lets the activity drop its view references. The listeners set in bind stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitlesName = null;
    target.mTextRight = null;
    target.mTextRecharge = null;
    target.mExtractMoney = null;
    target.mAccountBalance = null;
  }
}
