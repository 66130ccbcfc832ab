/*
 * Connects the learning report screen's views to LenarReporFormActivity. bind fetches each of ten
 * required views by id, casts it to the matching field type and assigns it to the target. Only the
 * back image gets a click listener, which forwards to onViewClicked. unbind clears all ten fields,
 * and the activity's reply handler checks mTvLianxuday for null, so a reply arriving after unbind
 * is ignored.
 */
package com.zenlevio.video.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.zenlevio.video.widget.update.ClHistoGramView;

public class LenarReporFormActivity$$ViewBinder<T extends LenarReporFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any required id is absent from the inflated layout, findRequiredView fails with an error
    // naming the field given in this description.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // The listener goes on the same view just stored in mImageGoback. Being debouncing, it filters
    // out rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.civ_headimg, "field 'mCivHeadimg'");
    target.mCivHeadimg = finder.castView(view, R.id.civ_headimg, "field 'mCivHeadimg'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_userName, "field 'mTvUserName'");
    // The view found under cl_histogram is cast to ClHistoGramView, so the layout must declare
    // that custom view type there or the cast fails.
    view = finder.findRequiredView(source, R.id.cl_histogram, "field 'mClHistogram'");
    target.mClHistogram = finder.castView(view, R.id.cl_histogram, "field 'mClHistogram'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'mTvHour'");
    target.mTvHour = finder.castView(view, R.id.tv_hour, "field 'mTvHour'");
    view = finder.findRequiredView(source, R.id.tv_lianxuday, "field 'mTvLianxuday'");
    target.mTvLianxuday = finder.castView(view, R.id.tv_lianxuday, "field 'mTvLianxuday'");
    view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tv_danwei'");
    target.tv_danwei = finder.castView(view, R.id.tv_danwei, "field 'tv_danwei'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mCivHeadimg = null;
    target.mTvUserName = null;
    target.mClHistogram = null;
    target.mTvHour = null;
    target.mTvLianxuday = null;
    target.tv_danwei = null;
    target.recyclerView = null;
  }
}
