/*
 * Connects IntegralCalendardActivity's fields to its layout for ButterKnife. bind looks up each of
 * the ten views by id in source, casts it to the field's type and assigns it, and unbind clears
 * the same ten fields. Only the back arrow gets a click listener, a DebouncingOnClickListener that
 * calls target.onViewClicked with no argument. A missing id makes findRequiredView fail with an
 * error built from the given description, so the layout must define all of them.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class IntegralCalendardActivity$$ViewBinder<T extends IntegralCalendardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onViewClicked'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, which matches onViewClicked's empty parameter list.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.tv_calendar_totalpoints, "field 'mTvCalendarTotalpoints'");
    target.mTvCalendarTotalpoints = finder.castView(view, R.id.tv_calendar_totalpoints, "field 'mTvCalendarTotalpoints'");
    view = finder.findRequiredView(source, R.id.tv_calendar_todaypoints, "field 'mTvCalendarTodaypoints'");
    target.mTvCalendarTodaypoints = finder.castView(view, R.id.tv_calendar_todaypoints, "field 'mTvCalendarTodaypoints'");
    view = finder.findRequiredView(source, R.id.tv_calendar_month, "field 'mTvCalendarMonth'");
    target.mTvCalendarMonth = finder.castView(view, R.id.tv_calendar_month, "field 'mTvCalendarMonth'");
    // This is the grid's RecyclerView; the activity gives it a seven-column layout after binding.
    view = finder.findRequiredView(source, R.id.recyclerview_grid, "field 'mRecyclerviewGrid'");
    target.mRecyclerviewGrid = finder.castView(view, R.id.recyclerview_grid, "field 'mRecyclerviewGrid'");
    view = finder.findRequiredView(source, R.id.tv_calendar_seven, "field 'mTvCalendarSeven'");
    target.mTvCalendarSeven = finder.castView(view, R.id.tv_calendar_seven, "field 'mTvCalendarSeven'");
    view = finder.findRequiredView(source, R.id.tv_calendar_months, "field 'mTvCalendarMonths'");
    target.mTvCalendarMonths = finder.castView(view, R.id.tv_calendar_months, "field 'mTvCalendarMonths'");
    view = finder.findRequiredView(source, R.id.ll_calendar, "field 'll_calendar'");
    target.ll_calendar = finder.castView(view, R.id.ll_calendar, "field 'll_calendar'");
    // v_bg is stored without castView because the field is a plain View. It is the layer the
    // activity shows behind its popup.
    view = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.v_bg = view;
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mTvCalendarTotalpoints = null;
    target.mTvCalendarTodaypoints = null;
    target.mTvCalendarMonth = null;
    target.mRecyclerviewGrid = null;
    target.mTvCalendarSeven = null;
    target.mTvCalendarMonths = null;
    target.ll_calendar = null;
    target.v_bg = null;
  }
}
