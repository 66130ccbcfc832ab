/*
 * Reply carrying a status code and the push setting as a bare integer response.
 */
package com.zenlevio.video.model;

/**
 * user/getIsPush.do 的返回：是否打开推送
 */
public class OpenPushBean {
    private int code;
    private int response;

    public int getCode() {
        return code;
    }

    public int getResponse() {
        return response;
    }
}
