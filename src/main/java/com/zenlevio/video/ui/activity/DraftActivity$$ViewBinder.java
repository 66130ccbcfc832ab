/*
 * Connects DraftActivity's layout views to its fields through the ButterKnife ViewBinder
 * interface. bind finds each required view by id in the source and casts it into the matching
 * field of the target. The back and share views also get click listeners that forward to
 * onViewClicked. unbind clears the same nine fields, so bind must run before the activity reads
 * any of them.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.BounceScrollView;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.theme.ColorTextView;

public class DraftActivity$$ViewBinder<T extends DraftActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
        target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been handled, so a double tap on back calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_headimg, "field 'mIvHeadimg'");
        target.mIvHeadimg = finder.castView(view, R.id.iv_headimg, "field 'mIvHeadimg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        // The share icon goes to the same onViewClicked as back, and that method tells the two
        // apart by view id.
        view = finder.findRequiredView(source, R.id.iv_shares, "field 'mIvShares' and method 'onViewClicked'");
        target.mIvShares = finder.castView(view, R.id.iv_shares, "field 'mIvShares'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mImageGoback = null;
        target.mTitleName = null;
        target.mTvTitle = null;
        target.mIvHeadimg = null;
        target.mTvName = null;
        target.mTvContent = null;
        target.mIvShares = null;
        target.mScrollView = null;
        target.ll_root = null;
    }
}
