/*
 * Finds the list, back image and title by id in the given source and puts them on
 * BillListActivity's fields, then routes back-image clicks through a debouncing listener. Each id
 * is required, so bind fails if the layout lacks one; unbind only clears the fields.
 */
package com.zenlevio.video.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class BillListActivity$$ViewBinder<T extends BillListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback' and method 'onClick'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because BillListActivity.onClick picks its action by
        // switching on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mImageGoback = null;
    target.mTitleName = null;
  }
}
