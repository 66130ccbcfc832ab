/*
 * Holds a status code, an error message and a string response, each read through a getter only.
 */
package com.zenlevio.video.model;

/**
 * user/delMoneyLog.do 的返回
 */
public class DelectRecord {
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
