/**
 * Stand-in for the unserved library tsy pay SDK (com.tsy.sdk.pay.weixin): WeChat payment. No WeChat is
 * installed here, so nothing is ever paid: doPay answers onError(NO_OR_LOW_WX), "WeChat missing or too
 * old". It never calls onSuccess.
 */
package com.tsy.sdk.pay.weixin;

import android.content.Context;

public class WXPay {
    public static final int NO_OR_LOW_WX = 1;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private static WXPay sInstance;

    public static void init(Context context, String wxAppId) {
        if (sInstance == null) {
            sInstance = new WXPay();
        }
    }

    /**
     * Null until init has been called.
     */
    public static WXPay getInstance() {
        return sInstance;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        if (callback != null) {
            callback.onError(NO_OR_LOW_WX);
        }
    }
}
