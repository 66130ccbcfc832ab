/*
 * Wires HomeFragment's search bar, message icon, tab strip and pager to views found by id. Taps on
 * the search bar and on the message icon are both routed to the fragment's onClick. unbind nulls
 * the same four fields.
 */
package com.zenlevio.video.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.video.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.con_search, "field 'mConSearch' and method 'onClick'");
    target.mConSearch = finder.castView(view, R.id.con_search, "field 'mConSearch'");
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same handling as the search bar: the one onClick method tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.sys_msg, "field 'mSysMsg' and method 'onClick'");
    target.mSysMsg = finder.castView(view, R.id.sys_msg, "field 'mSysMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mConSearch = null;
    target.mSysMsg = null;
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
