/*
 * Holds a status code, an error message and a string response, each exposed only by a getter.
 */
package com.zenlevio.video.model;

/**
 * video/doVideoMessage.do 的返回
 */
public class CommentVideoBean {
    private int code;
    private String errorMessage;
    private String response;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResponse() {
        return response;
    }
}
