/*
 * Handles three broadcast actions: the two Wi-Fi actions are only logged, and the connectivity
 * action decides whether to show a toast. For a connectivity change it ignores the sticky
 * broadcast delivered at registration. It then asks ConnectivityManager for the active network and
 * warns when there is none or when it is mobile data.
 */
package com.zenlevio.video.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.zenlevio.video.utils.ToastUtils;

/**
 * 监听 Wi-Fi 和网络连接的变化（MainActivity 注册）。网络断开或切换到移动数据时提示用户；
 * 注册时收到的粘性广播只是当前状态，不提示。
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkChanged";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // WIFI_STATE_UNKNOWN is the fallback when the extra is missing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            Log.d(TAG, "wifiState " + wifiState);
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            Log.d(TAG, "wifi network " + (info == null ? null : info.getState()));
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (isInitialStickyBroadcast()) {
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
            // A missing service, no active network or an active network that isn't connected all
            // lead to the disconnected toast; a connected Wi-Fi or other non-mobile network shows
            // nothing.
            if (active == null || !active.isConnected()) {
                ToastUtils.showToast(context, "网络连接已断开，请检查网络设置");
            } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                ToastUtils.showToast(context, "当前为移动数据网络，请注意流量");
            }
        }
    }
}
