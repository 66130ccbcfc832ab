/*
 * Wires TopicDetailActivity's views once its layout is inflated. bind looks up the required
 * recycler view and back button by id, casts them into the activity's fields, and gives the back
 * button a debounced click listener that forwards taps to onClick. unbind clears both fields so
 * the activity keeps no view references afterward.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.<XRecyclerView>castView(view, R.id.recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
        target.mImageGoback = finder.<ImageView>castView(view, R.id.image_goback, "field 'mImageGoback'");
        // The debouncing listener drops rapid repeated taps, so finish is not requested several
        // times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerview = null;
        target.mImageGoback = null;
    }
}
