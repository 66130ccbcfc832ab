/*
 * Wires DownloadedFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. bind looks up each view as required and casts it to the field's
 * type. unbind nulls the same three fields so the fragment stops holding its views.
 */
package com.zenlevio.video.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.video.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DownloadedFragment$$ViewBinder<T extends DownloadedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.smrv_downloaded, "field 'mSmrvDownloaded'");
    target.mSmrvDownloaded = finder.castView(view, R.id.smrv_downloaded, "field 'mSmrvDownloaded'");
    view = finder.findRequiredView(source, R.id.tv_all_rom, "field 'tv_all_rom'");
    target.tv_all_rom = finder.castView(view, R.id.tv_all_rom, "field 'tv_all_rom'");
    view = finder.findRequiredView(source, R.id.tv_Occupyrom, "field 'tv_Occupyrom'");
    target.tv_Occupyrom = finder.castView(view, R.id.tv_Occupyrom, "field 'tv_Occupyrom'");
  }

  @Override public void unbind(T target) {
    target.mSmrvDownloaded = null;
    target.tv_all_rom = null;
    target.tv_Occupyrom = null;
  }
}
