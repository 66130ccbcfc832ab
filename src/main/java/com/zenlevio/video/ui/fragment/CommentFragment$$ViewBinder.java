/*
 * Binds the comment list and the comment-entry text view onto a CommentFragment, routes taps on
 * the text view to its onClick, and clears both fields again when unbinding.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'mTextComment' and method 'onClick'");
    target.mTextComment = finder.castView(view, R.id.text_comment, "field 'mTextComment'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap opens only one comment dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields on unbind keeps the fragment from holding views after its view is gone.
    target.mRecyclerview = null;
    target.mTextComment = null;
  }
}
