/*
 * Wires AudioCommentFragment's views after its layout is inflated. bind looks up the list and the
 * comment label by id, stores them in the target's fields and routes taps on the label to
 * onViewClicked. unbind sets both fields back to null.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class AudioCommentFragment$$ViewBinder<T extends AudioCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xRecyclerView, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.xRecyclerView, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'mTextComment' and method 'onViewClicked'");
    target.mTextComment = finder.castView(view, R.id.text_comment, "field 'mTextComment'");
    // The debouncing listener ignores a second tap in the same frame, so a quick double tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mXRecyclerView = null;
    target.mTextComment = null;
  }
}
