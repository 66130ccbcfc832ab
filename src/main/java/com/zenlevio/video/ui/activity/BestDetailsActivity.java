/*
 * Inflates activity_best_details and does nothing else, since the initialization hook is empty, so
 * the screen shows only what that layout holds.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;

import com.zenlevio.video.R;
import com.meikoz.core.base.BaseActivity;

public class BestDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_best_details;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

    }
}
