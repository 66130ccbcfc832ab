/*
 * Response model that carries nothing but an integer code, read through getCode.
 */
package com.zenlevio.video.model;

/**
 * user/addSysMessage.do 的返回
 */
public class AddSysMessageBean {
    private int code;

    public int getCode() {
        return code;
    }
}
