/*
 * A minimal fragment: it supplies fragment_column as its layout to BaseFragment, does nothing in
 * onInitView, and newInstance just returns a new instance.
 */
package com.zenlevio.video.ui.fragment;

import android.os.Bundle;

import com.zenlevio.video.R;
import com.meikoz.core.base.BaseFragment;

public class ColumnFragment extends BaseFragment {
    public static ColumnFragment newInstance() {
        ColumnFragment fragment = new ColumnFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_column;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

}
