/*
 * Connects a MineCollectActivity to its layout. It finds six views by id: back button, title,
 * right-hand text button, clear-all row, recycler view and empty-state layout. It stores each one
 * in the activity's matching field. The back button, right-hand text and clear-all row send their
 * clicks to the activity's onClick(View), which tells them apart by view id. The recycler view and
 * empty-state layout are only assigned. unbind nulls all six fields so the activity stops holding
 * the views.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class MineCollectActivity$$ViewBinder<T extends MineCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not found, the description text names the field and method in the error that is
    // raised.
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titles_name, "field 'mTitlesName'");
    target.mTitlesName = finder.castView(view, R.id.titles_name, "field 'mTitlesName'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight' and method 'onClick'");
    target.mTextRight = finder.castView(view, R.id.text_right, "field 'mTextRight'");
    // Each clickable view gets its own debouncing listener, so a double tap on one of them reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_all, "field 'mClearAll' and method 'onClick'");
    target.mClearAll = finder.castView(view, R.id.clear_all, "field 'mClearAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener here; the activity registers its own loading listener on this view.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.noData, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.noData, "field 'mNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mImageGoback = null;
    target.mTitlesName = null;
    target.mTextRight = null;
    target.mClearAll = null;
    target.mRecyclerview = null;
    target.mNoData = null;
  }
}
