/*
 * Binds and unbinds the three view fields of RecommendAdapter.ViewHolder2 for ButterKnife, called
 * from that holder's constructor. bind fetches each view by id from source and casts it to the
 * field's type, failing with the quoted field name if a view is missing; unbind nulls the same
 * three fields.
 */
package com.zenlevio.video.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class RecommendAdapter$ViewHolder2$$ViewBinder<T extends RecommendAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_item1, "field 'mNameItem1'");
    target.mNameItem1 = finder.castView(view, R.id.name_item1, "field 'mNameItem1'");
    view = finder.findRequiredView(source, R.id.recommend_more, "field 'mRecommendMore'");
    target.mRecommendMore = finder.castView(view, R.id.recommend_more, "field 'mRecommendMore'");
    view = finder.findRequiredView(source, R.id.recommend2_gridview, "field 'mRecommend2Gridview'");
    target.mRecommend2Gridview = finder.castView(view, R.id.recommend2_gridview, "field 'mRecommend2Gridview'");
  }

  @Override public void unbind(T target) {
    target.mNameItem1 = null;
    target.mRecommendMore = null;
    target.mRecommend2Gridview = null;
  }
}
