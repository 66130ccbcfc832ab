/*
 * Wires the integral detail screen's views into IntegralDetailActivity. bind looks up each
 * required view by id from the source, casts it to the field's type and stores it on the target.
 * unbind sets the same four fields back to null. Because the activity's network callbacks test
 * mXrv for null, a reply that arrives after unbind no longer touches the list.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class IntegralDetailActivity$$ViewBinder<T extends IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is missing from the layout, findRequiredView fails with an error quoting this
    // description. The same view also receives the click handler below.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // A debouncing listener filters out rapid repeat taps, so one quick burst of taps does not
    // call onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.xrv, "field 'mXrv'");
    target.mXrv = finder.castView(view, R.id.xrv, "field 'mXrv'");
    view = finder.findRequiredView(source, R.id.tv_calendar_totalpoints, "field 'tv_calendar_totalpoints'");
    target.tv_calendar_totalpoints = finder.castView(view, R.id.tv_calendar_totalpoints, "field 'tv_calendar_totalpoints'");
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mXrv = null;
    target.tv_calendar_totalpoints = null;
  }
}
