/*
 * Holds a status code, an error message and a plain response string, each read through a getter
 * with no setter.
 */
package com.zenlevio.video.model;

/**
 * 只带状态码、错误信息和一段文字的返回
 */
public class BaseModelBean {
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
