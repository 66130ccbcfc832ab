/*
 * Connects UseRuleActivity's back button and title view after inflation. bind finds each required
 * view by id, casts it into the activity's field, and gives the back button a debounced listener
 * that calls onViewClicked. unbind clears both fields so the activity keeps no view references
 * once unbound.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;

public class UseRuleActivity$$ViewBinder<T extends UseRuleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
        target.mImageGoback = finder.<ImageView>castView(view, R.id.image_goback, "field 'mImageGoback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // A missing title_name view makes findRequiredView throw, so a layout without it fails at
        // bind time.
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.<ColorTextView>castView(view, R.id.title_name, "field 'mTitleName'");
    }

    @Override
    public void unbind(T target) {
        target.mImageGoback = null;
        target.mTitleName = null;
    }
}
