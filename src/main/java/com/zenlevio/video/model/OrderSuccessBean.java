/*
 * Carries only the status code of its reply, which is 0 if the key is missing.
 */
package com.zenlevio.video.model;

/**
 * money/zhifuBack.do 的返回
 */
public class OrderSuccessBean {
    private int code;

    public int getCode() {
        return code;
    }
}
