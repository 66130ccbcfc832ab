/*
 * Collects stateless static helpers for text, time formatting, form encoding, network state and
 * images. None of them shares state with another, so they can be called in any order.
 */
package com.zenlevio.video.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenlevio.video.ui.activity.DownSettingActivity;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

/**
 * 通用工具：时间格式、表单参数、网络判断、网络图片。
 */
public class CommonUtils {

    /**
     * 字符串是否为空：null、空白或 "null" 都算空。
     */
    public static boolean isNull(String str) {
        // Trimming before both checks means " null " also counts as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * 毫秒转为播放时间：不足一小时为 "mm:ss"，否则为 "h:mm:ss"。
     */
    public static String stringForTime(long timeMs) {
        // Integer division drops leftover milliseconds. 3725000 ms gives 3725 s, which is 1 h 2
        // min 5 s and "1:02:05"; 65000 ms gives "01:05".
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 把参数拼成 application/x-www-form-urlencoded 的请求体：key=value&key=value，按 UTF-8 编码；
     * null 值按空字符串发送。
     */
    public static String formParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // Pairs follow the map's iteration order, and an empty map gives "". URLEncoder turns
        // spaces into '+', so {q="a b", n=null} gives "q=a+b&n=".
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            Object value = entry.getValue();
            sb.append(encode(entry.getKey())).append('=').append(encode(value == null ? "" : value.toString()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * 当前是否连接的是 Wi-Fi。
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and a null manager is
        // treated the same way. Either case gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 非 Wi-Fi 网络下且不允许用移动网络下载时的提示框，"去设置" 打开下载设置（wifi_down）。
     */
    public static void showWifiSettingDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前为非Wi-Fi网络，已设置仅在Wi-Fi下下载，可在下载设置中允许使用移动网络下载")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, DownSettingActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 下载网络图片为 Bitmap（要在子线程调用）；失败时返回 null。
     */
    public static Bitmap netPicToBmp(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // The connect and each read wait up to 10 seconds, so a stalled server ends in a
            // timeout and a null result instead of an unbounded wait.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, so a null result
            // means either a failed request or data that could not be decoded.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both the success and failure paths, so the connection is released either
            // way.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
