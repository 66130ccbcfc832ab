/*
 * Fragment that only supplies the fragment_videos layout; onInitView does nothing, so no data or
 * listeners are attached.
 */
package com.zenlevio.video.ui.fragment;

import android.os.Bundle;

import com.zenlevio.video.R;
import com.meikoz.core.base.BaseFragment;

public class VideosFragment extends BaseFragment {


    public VideosFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are set, unlike the summary fragment's factory.
     */
    public static VideosFragment newInstance() {
        VideosFragment fragment = new VideosFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_videos;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }
}
