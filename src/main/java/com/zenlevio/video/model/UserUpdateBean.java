/*
 * Reply to a profile update: a status code and an error message, nothing more.
 */
package com.zenlevio.video.model;

/**
 * user/updateUser.do 的返回
 */
public class UserUpdateBean {
    private int code;
    private String errorMessage;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
