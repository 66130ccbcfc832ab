/*
 * Binds and releases the seven view fields of a Holder4Adapter row holder. bind finds each view by
 * id in the given source, casts it to the field's type and stores it on the target. unbind sets
 * the same fields back to null, so the holder no longer references the row's views. The text
 * passed with each id names the field in the finder's error when a lookup fails.
 */
package com.zenlevio.video.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.RatioImageView;

/**
 * T is the holder type. The binder writes only its fields and keeps no state of its own, so one
 * instance can serve any number of holders.
 */
public class Holder4Adapter$ViewHolder$$ViewBinder<T extends Holder4Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails instead of returning null when the id is absent, so every layout
        // bound here must contain all seven ids.
        view = finder.findRequiredView(source, R.id.iv_contentImg, "field 'mIvContentImg'");
        target.mIvContentImg = finder.castView(view, R.id.iv_contentImg, "field 'mIvContentImg'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
        target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'");
        target.mTvTitle2 = finder.castView(view, R.id.tv_title2, "field 'mTvTitle2'");
    }

    @Override
    public void unbind(T target) {

        // Each field is cleared on its own, so the order of these lines does not matter.
        target.mIvContentImg = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvContent = null;
        target.mTvTime = null;
        target.mTvNumber = null;
        target.mTvTitle2 = null;
    }
}
