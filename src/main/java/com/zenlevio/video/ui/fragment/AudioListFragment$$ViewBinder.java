/*
 * Wires AudioListFragment's list on bind by finding it by id and storing it in the target's field.
 * unbind sets that field back to null.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class AudioListFragment$$ViewBinder<T extends AudioListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xRecyclerView, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.xRecyclerView, "field 'mXRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mXRecyclerView = null;
  }
}
