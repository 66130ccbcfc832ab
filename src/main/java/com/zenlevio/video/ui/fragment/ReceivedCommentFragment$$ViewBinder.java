/*
 * Binds the view with id recyclerView in a ReceivedCommentFragment's layout to its mRecyclerView
 * field, failing if that view is missing, and nulls the field on unbind.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class ReceivedCommentFragment$$ViewBinder<T extends ReceivedCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
