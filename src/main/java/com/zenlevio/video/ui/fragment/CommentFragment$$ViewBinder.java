package com.zenlevio.video.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (XRecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = (View) finder.findRequiredView(source, R.id.text_comment, "field 'mTextComment' and method 'onClick'");
    target.mTextComment = (TextView) finder.castView(view, R.id.text_comment, "field 'mTextComment'");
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
    target.mTextComment = null;
  }
}
