/*
 * Reply to saving the app token, kept to its status code alone.
 */
package com.zenlevio.video.model;

/**
 * user/saveAppToken.do 的返回
 */
public class SaveBean {
    private int code;

    public int getCode() {
        return code;
    }
}
