/*
 * Wires SystemMessageActivity's annotated view fields to its inflated layout. bind looks up each
 * view by id, casts it into the matching field and hooks the back image to onViewClicked. unbind
 * nulls the same four fields. bind must run after the layout is set, because findRequiredView
 * fails on a missing view and uses the description string to name the field in that error.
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

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // Taps are debounced, so rapid repeats on the back image are filtered out before they reach
    // onViewClicked and finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views, so the target must not touch any of the four after
    // unbind.
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mRecyclerview = null;
  }
}
