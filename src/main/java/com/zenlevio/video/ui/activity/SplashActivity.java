/*
 * Shows a splash screen for 2.5 seconds, then opens MainActivity, or GuideActivity when the
 * isFirstIn preference is absent or true, and finishes itself. Setup starts two independent
 * things: an asynchronous request for a splash image that Glide loads into the image view, and a
 * delayed handler message whose code picks the destination. This class only reads isFirstIn and
 * never writes it. onDestroy drops any pending message and the image callback checks isDestroyed,
 * so leaving early stops both the jump and the image load.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlevio.video.MainActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.SplashBena;
import com.meikoz.core.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    /**
     * 启动页延迟跳转的时间
     */
    private static final long SPLASH_DELAY_MILLIS = 2500;
    /**
     * Message codes for the delayed handler: GO_HOME opens the main screen and GO_GUIDE opens the
     * guide.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    @Bind(R.id.splash_image)
    ImageView mSplashImage;
    @Bind(R.id.activity_splash)
    RelativeLayout mActivitySplash;

    /**
     * Set from preferences in init; it only decides which message is sent.
     */
    boolean isFirstIn = false;
    /**
     * sharedpreference名称
     */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);  //用于页面开始统计的接口
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);  // 用于页面结束统计的接口
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The image request and the timer run in parallel, so the jump happens after the delay
        // whether or not the image has arrived.
        getStartPic();
        init();
    }

    /**
     * 获取启动图
     */
    private void getStartPic() {
        Callback<SplashBena> callback = new Callback<SplashBena>() {
            @Override
            public void onResponse(Call<SplashBena> call, Response<SplashBena> response) {
                // 延迟跳转后本页可能已销毁，此时不再加载启动图
                if (response.body() != null && !isDestroyed()) {
                    if (response.body().getCode() == 200) {
                        // Takes the first entry of the response list, so the list must hold at
                        // least one item.
                        String imgUrl = response.body().getResponse().get(0).getImgUrl();
                        // While loading, or if the load fails, the bundled img_splash is shown; a
                        // loaded image fades in over 300 ms.
                        Glide.with(SplashActivity.this)
                                .load(imgUrl)
                                .crossFade(300)
                                .placeholder(R.mipmap.img_splash)
                                .error(R.mipmap.img_splash)
                                .into(mSplashImage);
                    }
                }
            }
            // On failure nothing changes and the layout's image stays.
            @Override
            public void onFailure(Call<SplashBena> call, Throwable t) {

            }
        };
        Api.ApiFactory.createApi().getStart().enqueue(callback);
    }

    /**
     * 初始化
     */
    private void init() {
        // 读取SharedPreferences中需要的数据
        SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME,
                MODE_PRIVATE);
        // 读取数据是否第一次进入的值isFirstIn，如果不存在则为true
        isFirstIn = preferences.getBoolean("isFirstIn", true);

        // 判断程序与第几次运行
        if (!isFirstIn) {
            // 使用handler保证接口延迟了2500ms
            mHandler.sendEmptyMessageDelayed(GO_HOME,

                    SPLASH_DELAY_MILLIS);
        } else {
            // Both paths wait the same 2500 ms; only the message code differs.
            mHandler.sendEmptyMessageDelayed(GO_GUIDE,
                    SPLASH_DELAY_MILLIS);
        }
    }

    /**
     * handler主要处理延迟跳转的
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, since the handler is created with the looper of the thread
            // that constructs the activity.
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 跳转到主页
     */
    private void goHome() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // 注意一定要销毁SplashActivity，防止后退
        SplashActivity.this.finish();
    }

    /**
     * 跳转到引导页
     */
    private void goGuide() {
        // Finishes after starting the guide, as goHome does, so back does not return to the
        // splash.
        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(intent);
        SplashActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the two view fields through the generated binder after super.onCreate.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开启动页（如按返回键）后不再延迟跳转
        mHandler.removeCallbacksAndMessages(null);
    }
}
