package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;

public class CopyrightActivity extends BaseMiniActivity {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_copyright;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The title is fixed here rather than taken from the intent.
        mTitleName.setText("版权声明");
    }

    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }
}
