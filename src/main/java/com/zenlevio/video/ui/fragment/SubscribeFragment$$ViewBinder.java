/*
 * Connects SubscribeFragment's view fields to its layout. bind looks up each ID in the source
 * view, failing if one is missing, and casts it into the matching field. unbind sets those fields
 * back to null. The no-network view also gets a debounced click listener that calls the fragment's
 * onClick, so bind must run before the fragment touches any of these fields.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class SubscribeFragment$$ViewBinder<T extends SubscribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goback, "field 'mImageGoback'");
    target.mImageGoback = finder.castView(view, R.id.image_goback, "field 'mImageGoback'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.noNetwork, "field 'mNoNetwork' and method 'onClick'");
    target.mNoNetwork = finder.castView(view, R.id.noNetwork, "field 'mNoNetwork'");
    // DebouncingOnClickListener drops taps that come in quick succession, so one burst of taps
    // starts only one onClick retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.noData, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.noData, "field 'mNoData'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays attached to the view itself.
    target.mImageGoback = null;
    target.mTitleName = null;
    target.mRecyclerview = null;
    target.mNoNetwork = null;
    target.mNoData = null;
  }
}
