/*
 * Provides thin static wrappers over the application's default SharedPreferences file. Every
 * getter and setter looks the file up again through the application context, so callers may pass
 * any Context.
 */
package com.zenlevio.video.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的 SharedPreferences 读写（键见 PreferenceConstant）。
 */
public class PreferenceUtils {

    /**
     * Using the application context gives the same default preferences file whichever Activity or
     * Service is passed in.
     */
    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * 没有保存过时返回 null。
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply() updates the in-memory values at once, so a following getString sees the new
        // value. The disk write happens asynchronously and reports nothing back.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * After a key is removed, the getters return their default value for it again.
     */
    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
