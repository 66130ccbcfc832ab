/*
 * Connects BestFragment to its layout. bind stores the recyclerview in mRecyclerview and the
 * noNetwork layout in mNoNetwork, and sends clicks on that layout to target.onClick. unbind sets
 * both fields to null.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class BestFragment$$ViewBinder<T extends BestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.<XRecyclerView>castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.noNetwork, "field 'mNoNetwork' and method 'onClick'");
    target.mNoNetwork = finder.<LinearLayout>castView(view, R.id.noNetwork, "field 'mNoNetwork'");
    // The debouncing listener drops a click that comes right after another, so a double tap on the
    // retry area sends only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
    target.mNoNetwork = null;
  }
}
