/*
 * Wires the six views of a subscribed-video row into the matching fields of
 * SubscribeVideoAdapter.ViewHolder and clears them again, with binding started from the holder's
 * constructor through ButterKnife.bind.
 */
package com.zenlevio.video.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class SubscribeVideoAdapter$ViewHolder$$ViewBinder<T extends SubscribeVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView, which fails with the quoted field name if the row lacks
   * that id, with castView, which converts the found view to the field's declared type such as
   * BigVideoPlayer or ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_list_video, "field 'mPlayerListVideo'");
    target.mPlayerListVideo = finder.castView(view, R.id.player_list_video, "field 'mPlayerListVideo'");
    view = finder.findRequiredView(source, R.id.sub_video_title, "field 'mSubVideoTitle'");
    target.mSubVideoTitle = finder.castView(view, R.id.sub_video_title, "field 'mSubVideoTitle'");
    view = finder.findRequiredView(source, R.id.sub_topic_name, "field 'mSubTopicName'");
    target.mSubTopicName = finder.castView(view, R.id.sub_topic_name, "field 'mSubTopicName'");
    view = finder.findRequiredView(source, R.id.sub_image_collect, "field 'mSubImageCollect'");
    target.mSubImageCollect = finder.castView(view, R.id.sub_image_collect, "field 'mSubImageCollect'");
    view = finder.findRequiredView(source, R.id.sub_image_parise, "field 'mSubImageParise'");
    target.mSubImageParise = finder.castView(view, R.id.sub_image_parise, "field 'mSubImageParise'");
    view = finder.findRequiredView(source, R.id.sub_image_share, "field 'mSubImageShare'");
    target.mSubImageShare = finder.castView(view, R.id.sub_image_share, "field 'mSubImageShare'");
  }

  /**
   * Nulling every field drops the holder's references to its row views, so none of them stay
   * reachable through it after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPlayerListVideo = null;
    target.mSubVideoTitle = null;
    target.mSubTopicName = null;
    target.mSubImageCollect = null;
    target.mSubImageParise = null;
    target.mSubImageShare = null;
  }
}
