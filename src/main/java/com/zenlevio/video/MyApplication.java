/*
 * Application subclass that runs once per process before any component starts. It stores itself
 * for getInstance, initialises the REST client with a base URL and creates the shared mini audio
 * window. getVersionCode reads the installed package's versionCode as a string.
 */
package com.zenlevio.video;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.meikoz.core.api.RestApi;

/**
 * 应用入口：设置服务器地址，创建全局共用的迷你音频播放窗。
 */
public class MyApplication extends Application {

    /**
     * 全局唯一的迷你播放窗，各页面和 AudioPlayerService 都从这里取
     */
    public static MiniAudioPopWindow mMiniAudioPopWindow;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first in onCreate, so getInstance returns this object for any code that runs
        // later and null before onCreate.
        instance = this;
        // 服务器地址：系统属性 zenlevio.api.baseUrl，没有设置时用 Api.BASE_URL
        RestApi.init(Api.BASE_URL);
        mMiniAudioPopWindow = MiniAudioPopWindow.getInstance();
    }

    /**
     * 当前版本号（versionCode），检查更新时与服务器的版本号比较
     */
    public String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package lookup fails the result is "0", so callers always get a numeric
            // string instead of null.
            return "0";
        }
    }
}
