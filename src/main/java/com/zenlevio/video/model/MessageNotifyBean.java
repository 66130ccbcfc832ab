/*
 * Holds a status code and a plain string response, with no error message field.
 */
package com.zenlevio.video.model;

/**
 * user/changePushFlag.do 的返回
 */
public class MessageNotifyBean {
    private int code;
    private String response;

    public int getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }
}
