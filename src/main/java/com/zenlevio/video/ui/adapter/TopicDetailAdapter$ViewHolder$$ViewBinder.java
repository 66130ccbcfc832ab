/*
 * Wires the four views of a topic-detail row into TopicDetailAdapter.ViewHolder's fields and
 * clears them on unbind.
 */
package com.zenlevio.video.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class TopicDetailAdapter$ViewHolder$$ViewBinder<T extends TopicDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the row lacks one of these ids, and
   * castView converts the view to the field's ImageView or TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_topic, "field 'mImageTopic'");
    target.mImageTopic = finder.castView(view, R.id.image_topic, "field 'mImageTopic'");
    view = finder.findRequiredView(source, R.id.recommend_topic, "field 'mRecommendTopic'");
    target.mRecommendTopic = finder.castView(view, R.id.recommend_topic, "field 'mRecommendTopic'");
    view = finder.findRequiredView(source, R.id.time_topic, "field 'mTimeTopic'");
    target.mTimeTopic = finder.castView(view, R.id.time_topic, "field 'mTimeTopic'");
    view = finder.findRequiredView(source, R.id.title_topic, "field 'mTitleTopic'");
    target.mTitleTopic = finder.castView(view, R.id.title_topic, "field 'mTitleTopic'");
  }

  /**
   * Nulling the fields releases the holder's references to its row views.
   */
  @Override public void unbind(T target) {
    target.mImageTopic = null;
    target.mRecommendTopic = null;
    target.mTimeTopic = null;
    target.mTitleTopic = null;
  }
}
