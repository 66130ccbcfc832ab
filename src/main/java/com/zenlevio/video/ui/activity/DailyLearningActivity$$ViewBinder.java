/*
 * Binds the three views of the daily learning screen onto the activity's fields by id and clears
 * them again; bind also wires the back image to onViewClicked, and unbind nulls every field it
 * set.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class DailyLearningActivity$$ViewBinder<T extends com.zenlevio.video.ui.activity.DailyLearningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup; findRequiredView fails with the given description
    // if the id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // The debouncing listener drops quick repeated taps, so onViewClicked is not called more than
    // once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.learnRecycler, "field 'mLearnRecycler'");
    target.mLearnRecycler = finder.castView(view, R.id.learnRecycler, "field 'mLearnRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mLearnRecycler = null;
  }
}
