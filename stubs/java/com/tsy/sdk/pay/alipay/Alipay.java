/**
 * Stand-in for the unserved library tsy pay SDK (com.tsy.sdk.pay.alipay): Alipay payment. No Alipay
 * exists here, so nothing is ever paid: doPay reports the payment as cancelled (onCancel). It never
 * calls onSuccess.
 */
package com.tsy.sdk.pay.alipay;

import android.content.Context;

public class Alipay {

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private final AlipayResultCallBack mCallback;

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        mCallback = callback;
    }

    public void doPay() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }
}
