/*
 * Butter Knife binder that finds the required recyclerview view in the source, casts it and stores
 * it in the fragment's mRecyclerview field, then clears that field on unbind.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class SummaryFragment$$ViewBinder<T extends com.zenlevio.video.ui.fragment.SummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference after unbind keeps the fragment from holding a view it no longer
    // shows.
    target.mRecyclerview = null;
  }
}
