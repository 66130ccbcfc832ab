/*
 * Connects ExtractMoneyActivity's withdrawal form views to its fields through the ButterKnife
 * ViewBinder interface. bind finds each of the six views by id, casts it into its field, and gives
 * the back and confirm views debounced click listeners that forward to onClick. unbind clears
 * those same six fields.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;

public class ExtractMoneyActivity$$ViewBinder<T extends ExtractMoneyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field and method in the failure message.
        view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
        target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.et_alipay_account, "field 'mEtAlipayAccount'");
        target.mEtAlipayAccount = finder.castView(view, R.id.et_alipay_account, "field 'mEtAlipayAccount'");
        view = finder.findRequiredView(source, R.id.et_extract_money, "field 'mEtExtractMoney'");
        target.mEtExtractMoney = finder.castView(view, R.id.et_extract_money, "field 'mEtExtractMoney'");
        // Routing confirm through the debouncing listener means a quick double tap on it calls
        // onClick only once.
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
        target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_balance, "field 'mTextBalance'");
        target.mTextBalance = finder.castView(view, R.id.text_balance, "field 'mTextBalance'");
    }

    @Override
    public void unbind(T target) {
        target.mImageGoback = null;
        target.mTitleName = null;
        target.mEtAlipayAccount = null;
        target.mEtExtractMoney = null;
        target.mTvSure = null;
        target.mTextBalance = null;
    }
}
