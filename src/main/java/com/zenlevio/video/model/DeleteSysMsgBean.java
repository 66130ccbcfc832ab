/*
 * Holds a status code, an error message and a string response, read through three getters.
 */
package com.zenlevio.video.model;

/**
 * video/delMessage.do 的返回
 */
public class DeleteSysMsgBean {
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
