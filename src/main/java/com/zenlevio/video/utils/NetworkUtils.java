/*
 * Classifies the active connection into one of four int codes by querying ConnectivityManager: no
 * network info, known but not connected, Wi-Fi, or any other connected type.
 */
package com.zenlevio.video.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型判断。
 */
public class NetworkUtils {
    /**
     * 没有可用的网络信息
     */
    public static final int NETWORK_NONE = 0;
    /**
     * 有网络信息，但没有连接上
     */
    public static final int NETWORK_DISCONNECTED = 1;
    /**
     * Wi-Fi 网络
     */
    public static final int NETWORK_WIFI = 2;
    /**
     * 移动数据等其他网络
     */
    public static final int NETWORK_MOBILE = 3;

    /**
     * 获取当前网络类型：0、1 都表示无网络，2 为 Wi-Fi，3 为移动数据等其他网络。
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated like having no active network, so the result falls to
        // NETWORK_NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return NETWORK_NONE;
        }
        if (!info.isConnected()) {
            return NETWORK_DISCONNECTED;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Every connected type other than Wi-Fi, such as mobile data or Ethernet, is reported as
        // NETWORK_MOBILE.
        return NETWORK_MOBILE;
    }
}
