/*
 * Connects the four view fields of MainActivity to their views. bind looks up each id in the
 * source through the Finder and casts the view to the field's type. The Finder reports a missing
 * view with the quoted field description. unbind sets the same four fields back to null, so the
 * activity stops holding those views.
 */
package com.zenlevio.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the Finder's error message when the id is absent or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.add_fragment, "field 'mAddFragment'");
    target.mAddFragment = finder.castView(view, R.id.add_fragment, "field 'mAddFragment'");
    view = finder.findRequiredView(source, R.id.tab_rg_menu, "field 'mTabRgMenu'");
    target.mTabRgMenu = finder.castView(view, R.id.tab_rg_menu, "field 'mTabRgMenu'");
    view = finder.findRequiredView(source, R.id.tab_home, "field 'mTabHome'");
    target.mTabHome = finder.castView(view, R.id.tab_home, "field 'mTabHome'");
    view = finder.findRequiredView(source, R.id.tab_subscribe, "field 'mTabSubscribe'");
    target.mTabSubscribe = finder.castView(view, R.id.tab_subscribe, "field 'mTabSubscribe'");
  }

  @Override public void unbind(T target) {
    target.mAddFragment = null;
    target.mTabRgMenu = null;
    target.mTabHome = null;
    target.mTabSubscribe = null;
  }
}
