/*
 * Reply to a column action, kept to its status code alone.
 */
package com.zenlevio.video.model;

/**
 * video/doColumn.do 的返回
 */
public class SubSpecialColumnBean {
    private int code;

    public int getCode() {
        return code;
    }
}
