/*
 * Connects DownLoadingViewHolder's five annotated view fields to views in its layout by resource
 * id, and sends clicks on iv_down to the holder's onClick. unbind drops the same five references.
 */
package com.zenlevio.video.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class DownLoadingViewHolder$$ViewBinder<T extends com.zenlevio.video.download.DownLoadingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the layout lacks the id. The
    // layout must therefore contain all five ids.
    view = finder.findRequiredView(source, R.id.task_name_tv, "field 'mTaskNameTv'");
    target.mTaskNameTv = finder.castView(view, R.id.task_name_tv, "field 'mTaskNameTv'");
    view = finder.findRequiredView(source, R.id.task_pb, "field 'mTaskPb'");
    target.mTaskPb = finder.castView(view, R.id.task_pb, "field 'mTaskPb'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.tv_progress, "field 'mTvProgress'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onClick'");
    target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap reaches handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listener set in bind stays on the view.
    target.mTaskNameTv = null;
    target.mTaskPb = null;
    target.mTvProgress = null;
    target.tv_size = null;
    target.iv_down = null;
  }
}
