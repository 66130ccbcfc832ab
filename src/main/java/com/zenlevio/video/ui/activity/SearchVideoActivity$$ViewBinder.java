/*
 * Binds the search screen's views to the activity's fields and releases them again. bind looks up
 * each required view by id, casts it to the field's declared type and stores it on the target; the
 * back image also gets a click listener that calls target.onClick(). unbind nulls the same four
 * fields, so any binding added to bind needs a matching line there.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class SearchVideoActivity$$ViewBinder<T extends SearchVideoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
        target.mImageGoback = finder.<ImageView>castView(view, R.id.image_goback, "field 'mImageGoback'");
        // ButterKnife's debouncing listener ignores a click that arrives while one is still being
        // dispatched, so a quick double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.<ColorTextView>castView(view, R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.<ColorRelativeLayout>castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.<XRecyclerView>castView(view, R.id.recyclerview, "field 'mRecyclerview'");

    }

    @Override
    public void unbind(T target) {

        target.mImageGoback = null;
        target.mTitleName = null;
        target.mTitle = null;
        target.mRecyclerview = null;
    }

}
