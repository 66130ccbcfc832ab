/*
 * Share reply whose response is a single string, next to the status code.
 */
package com.zenlevio.video.model;

/**
 * share/getShareAddress.do 的返回：分享地址
 */
public class ShareBean {
    private int code;
    private String response;

    public int getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }
}
