/*
 * Registration reply reduced to its status code, 0 when the key is absent.
 */
package com.zenlevio.video.model;

/**
 * user/register.do 的返回
 */
public class RegisterBean {
    private int code;

    public int getCode() {
        return code;
    }
}
