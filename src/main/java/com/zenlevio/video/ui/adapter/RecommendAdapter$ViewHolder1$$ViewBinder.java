/*
 * Fills and clears the view fields of RecommendAdapter.ViewHolder1 for ButterKnife, which
 * ViewHolder1's constructor reaches through ButterKnife.bind(this, view). bind looks up each of
 * the holder's nine views in source by resource id through the Finder and casts it to the field's
 * declared type. The quoted text, such as "field 'mNameItem1'", only names the field in the error
 * raised when a view is absent or has the wrong type. unbind sets the same nine fields back to
 * null so the holder stops referring to the views.
 */
package com.zenlevio.video.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class RecommendAdapter$ViewHolder1$$ViewBinder<T extends RecommendAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_item1, "field 'mNameItem1'");
    target.mNameItem1 = finder.castView(view, R.id.name_item1, "field 'mNameItem1'");
    view = finder.findRequiredView(source, R.id.recommend_more1, "field 'mRecommendMore1'");
    target.mRecommendMore1 = finder.castView(view, R.id.recommend_more1, "field 'mRecommendMore1'");
    view = finder.findRequiredView(source, R.id.image_recommend1, "field 'mImageRecommend1'");
    target.mImageRecommend1 = finder.castView(view, R.id.image_recommend1, "field 'mImageRecommend1'");
    view = finder.findRequiredView(source, R.id.text_recommend1, "field 'mTextRecommend1'");
    target.mTextRecommend1 = finder.castView(view, R.id.text_recommend1, "field 'mTextRecommend1'");
    view = finder.findRequiredView(source, R.id.time_recommend1, "field 'mTimeRecommend1'");
    target.mTimeRecommend1 = finder.castView(view, R.id.time_recommend1, "field 'mTimeRecommend1'");
    view = finder.findRequiredView(source, R.id.name_recommend1, "field 'mNameRecommend1'");
    target.mNameRecommend1 = finder.castView(view, R.id.name_recommend1, "field 'mNameRecommend1'");
    view = finder.findRequiredView(source, R.id.recommend_one1, "field 'mRecommendOne1'");
    target.mRecommendOne1 = finder.castView(view, R.id.recommend_one1, "field 'mRecommendOne1'");
    view = finder.findRequiredView(source, R.id.recommend_gridview, "field 'mRecommendGridview'");
    target.mRecommendGridview = finder.castView(view, R.id.recommend_gridview, "field 'mRecommendGridview'");
    view = finder.findRequiredView(source, R.id.payTag, "field 'payTag'");
    target.payTag = finder.castView(view, R.id.payTag, "field 'payTag'");
  }

  /**
   * Clears the same nine fields that bind set; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.mNameItem1 = null;
    target.mRecommendMore1 = null;
    target.mImageRecommend1 = null;
    target.mTextRecommend1 = null;
    target.mTimeRecommend1 = null;
    target.mNameRecommend1 = null;
    target.mRecommendOne1 = null;
    target.mRecommendGridview = null;
    target.payTag = null;
  }
}
