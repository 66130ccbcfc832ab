/*
 * Shows the usage rules screen: the layout is activity_use_rule, onInitialization puts the fixed
 * title text into the bound title view, and tapping the back button finishes the activity.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.BaseActivity;

public class UseRuleActivity extends BaseActivity {
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_use_rule;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        mTitleName.setText("使用规则");
    }

    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }
}
