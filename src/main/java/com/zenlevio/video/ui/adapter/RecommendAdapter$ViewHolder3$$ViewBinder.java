/*
 * Binds ViewHolder3's nested RecyclerView and title TextView by id for ButterKnife when the holder
 * is built, failing with the quoted field name if the inflated layout lacks either view; unbind
 * nulls both fields again.
 */
package com.zenlevio.video.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class RecommendAdapter$ViewHolder3$$ViewBinder<T extends RecommendAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_titleName, "field 'tv_titleName'");
    target.tv_titleName = finder.castView(view, R.id.tv_titleName, "field 'tv_titleName'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.tv_titleName = null;
  }
}
