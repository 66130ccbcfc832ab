/*
 * Links RecommendFragment's two bound fields to their views: bind finds and casts the recycler
 * view and the no-network layout, and sends debounced clicks on the latter to target.onClick().
 * unbind sets both fields to null.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.noNetwork, "field 'mNoNetwork' and method 'onClick'");
		target.mNoNetwork = finder.castView(view, R.id.noNetwork, "field 'mNoNetwork'");
		// The no-network view found above both fills mNoNetwork and receives this listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
		target.mNoNetwork = null;
	}
}
