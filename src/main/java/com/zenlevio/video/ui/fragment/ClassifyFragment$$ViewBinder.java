/*
 * Connects ClassifyFragment to its layout. bind stores the two grid views, the noNetwork layout
 * and the classifyTitle layout in their fields, and sends clicks on noNetwork to target.onClick
 * through a debouncing listener. unbind sets all four fields to null; after that,
 * ClassifyFragment's reply callback finds mClassifyTitle null and skips its view updates.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_gridView, "field 'mClassGridView'");
    target.mClassGridView = finder.<GridView>castView(view, R.id.class_gridView, "field 'mClassGridView'");
    view = finder.findRequiredView(source, R.id.topic_gridView, "field 'mTopicGridView'");
    target.mTopicGridView = finder.<GridView>castView(view, R.id.topic_gridView, "field 'mTopicGridView'");
    // This one view serves both a field and a click method, so the description names both and is
    // the text reported if the id is missing.
    view = finder.findRequiredView(source, R.id.noNetwork, "field 'mNoNetwork' and method 'onClick'");
    target.mNoNetwork = finder.<LinearLayout>castView(view, R.id.noNetwork, "field 'mNoNetwork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.classifyTitle, "field 'mClassifyTitle'");
    target.mClassifyTitle = finder.<LinearLayout>castView(view, R.id.classifyTitle, "field 'mClassifyTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mClassGridView = null;
    target.mTopicGridView = null;
    target.mNoNetwork = null;
    target.mClassifyTitle = null;
  }
}
