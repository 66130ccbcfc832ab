/*
 * Connects the four fields of RecommendItemrAdapter.ViewHolder to views in an inflated row. bind
 * finds each id in source, fails with the quoted field name when the id is missing, and casts the
 * view. unbind sets the same four fields back to null.
 */
package com.zenlevio.video.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class RecommendItemrAdapter$ViewHolder$$ViewBinder<T extends RecommendItemrAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // No payTag is looked up, so this row needs only the image, tag, time and title ids.
    view = finder.findRequiredView(source, R.id.recommendItemImage, "field 'mRecommendItemImage'");
    target.mRecommendItemImage = finder.castView(view, R.id.recommendItemImage, "field 'mRecommendItemImage'");
    view = finder.findRequiredView(source, R.id.recommendItemTag, "field 'mRecommendItemTag'");
    target.mRecommendItemTag = finder.castView(view, R.id.recommendItemTag, "field 'mRecommendItemTag'");
    view = finder.findRequiredView(source, R.id.recommendItemTime, "field 'mRecommendItemTime'");
    target.mRecommendItemTime = finder.castView(view, R.id.recommendItemTime, "field 'mRecommendItemTime'");
    view = finder.findRequiredView(source, R.id.recommendItemTitle, "field 'mRecommendItemTitle'");
    target.mRecommendItemTitle = finder.castView(view, R.id.recommendItemTitle, "field 'mRecommendItemTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.mRecommendItemImage = null;
    target.mRecommendItemTag = null;
    target.mRecommendItemTime = null;
    target.mRecommendItemTitle = null;
  }
}
