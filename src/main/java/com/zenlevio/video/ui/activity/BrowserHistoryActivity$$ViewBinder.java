/*
 * Binds the browse-history screen's six views from the inflated layout into the activity's fields,
 * and sends clicks on the back image, the right-hand title text and the clear-all bar to the
 * activity's single onClick(View), which switches on the view id. bind must run after the layout
 * exists, because ButterKnife's findRequiredView throws when an id is not found. unbind drops
 * every reference again.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class BrowserHistoryActivity$$ViewBinder<T extends BrowserHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message string only appears in the exception text when the view is missing; it has no
    // effect on binding.
    view = (View) finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // finished, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the list get no listener, because only views whose message names method
    // 'onClick' are wired to it.
    view = (View) finder.findRequiredView(source, R.id.titles_name, "field 'mTitlesName'");
    target.mTitlesName = finder.castView(view, R.id.titles_name, "field 'mTitlesName'");
    view = (View) finder.findRequiredView(source, R.id.text_right, "field 'mTextRight' and method 'onClick'");
    target.mTextRight = finder.castView(view, R.id.text_right, "field 'mTextRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.clear_all, "field 'mClearAll' and method 'onClick'");
    target.mClearAll = finder.castView(view, R.id.clear_all, "field 'mClearAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.noData, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.noData, "field 'mNoData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity stop holding on to its views once it is unbound.
    target.mImageGoback = null;
    target.mTitlesName = null;
    target.mTextRight = null;
    target.mRecyclerView = null;
    target.mClearAll = null;
    target.mNoData = null;
  }
}
