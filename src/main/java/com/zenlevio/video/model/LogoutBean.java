/*
 * Holds only a status code, read through its getter.
 */
package com.zenlevio.video.model;

/**
 * user/loginOut.do 的返回
 */
public class LogoutBean {
    private int code;

    public int getCode() {
        return code;
    }
}
