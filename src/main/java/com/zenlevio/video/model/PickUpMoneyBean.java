/*
 * Reply whose response is a plain string rather than an object, next to the status code.
 */
package com.zenlevio.video.model;

/**
 * user/tixian.do 的返回
 */
public class PickUpMoneyBean {
    private int code;
    private String response;

    public int getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }
}
