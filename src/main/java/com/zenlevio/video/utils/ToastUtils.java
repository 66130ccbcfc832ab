/*
 * Shows short toasts through the application context, including a centred points message built
 * from a numeric string.
 */
package com.zenlevio.video.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 吐司提示。
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 屏幕居中的积分提示。integral 为获得的积分数（如 "5" 或 "5.0"），显示为 "+5积分"；
     * 不是数字时原样显示。
     */
    public static void showCenterToast(Context context, String integral) {
        String text;
        try {
            double value = Double.parseDouble(integral);
            // Whole numbers drop their fraction: "5.0" parses to 5.0, which equals (long) 5, and
            // shows "+5积分". "2.5" keeps its fraction and shows "+2.5积分".
            text = "+" + (value == (long) value ? String.valueOf((long) value) : String.valueOf(value)) + "积分";
        } catch (Exception e) {
            text = integral;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
