/*
 * Opens the address passed in the intent extra in a web view with JavaScript on, under a fixed
 * title, and reports resume and pause to the Umeng analytics agent.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class BannerDetailActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    private String address;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("详情");
        // address is null when the intent has no such extra; it is loaded as given with no check.
        address = getIntent().getStringExtra("address");
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.loadUrl(address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume here is paired with the onPause call below so the analytics agent can time
        // the page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.image_goback)
    public void onClick() {
        finish();
    }
}
