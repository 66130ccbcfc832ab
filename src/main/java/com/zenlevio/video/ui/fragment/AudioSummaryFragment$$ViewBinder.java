/*
 * Connects AudioSummaryFragment to its layout: bind looks up the required recyclerview view, casts
 * it to XRecyclerView and stores it in mXRecyclerView, and unbind sets that field back to null.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class AudioSummaryFragment$$ViewBinder<T extends AudioSummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.<XRecyclerView>castView(view, R.id.recyclerview, "field 'mXRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mXRecyclerView = null;
  }
}
