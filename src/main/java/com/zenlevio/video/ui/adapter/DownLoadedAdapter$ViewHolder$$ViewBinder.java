/*
 * Binds the five views of a downloaded-item row into the holder's fields by resource id, and
 * clears them again on unbind. findRequiredView fails when an id is missing from the inflated
 * layout and names the field in its message. castView converts each view to the field's declared
 * type.
 */
package com.zenlevio.video.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.video.R;

public class DownLoadedAdapter$ViewHolder$$ViewBinder<T extends DownLoadedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_audioImg, "field 'mIvAudioImg'");
    target.mIvAudioImg = finder.castView(view, R.id.iv_audioImg, "field 'mIvAudioImg'");
    view = finder.findRequiredView(source, R.id.tv_audioame, "field 'mTvAudioame'");
    target.mTvAudioame = finder.castView(view, R.id.tv_audioame, "field 'mTvAudioame'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.tv_PlayDuration, "field 'mTvPlayDuration'");
    target.mTvPlayDuration = finder.castView(view, R.id.tv_PlayDuration, "field 'mTvPlayDuration'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
  }

  /**
   * Nulls every field bound above, so the holder no longer references the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvAudioImg = null;
    target.mTvAudioame = null;
    target.mTvInfo = null;
    target.mTvPlayDuration = null;
    target.ll_item = null;
  }
}
