/*
 * Holds a status code and an int response, both read through getters.
 */
package com.zenlevio.video.model;

/**
 * user/getIsRead.do 的返回：未读消息标记
 */
public class MessageTag {
    private int code;
    private int response;

    public int getCode() {
        return code;
    }

    public int getResponse() {
        return response;
    }
}
