/*
 * Holds a status code, an error message and a string response, each exposed read-only.
 */
package com.zenlevio.video.model;

/**
 * user/delSomething.do 的返回
 */
public class DeleteMineCollect {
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
