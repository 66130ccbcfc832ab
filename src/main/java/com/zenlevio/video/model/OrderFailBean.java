/*
 * Reply reduced to its status code, the only field the class declares.
 */
package com.zenlevio.video.model;

/**
 * money/zhifuUnSuccess.do 的返回
 */
public class OrderFailBean {
    private int code;

    public int getCode() {
        return code;
    }
}
