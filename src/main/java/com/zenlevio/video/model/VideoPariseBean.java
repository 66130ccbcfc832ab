/*
 * Reply to a good toggle: status code, error text, and the resulting state as an integer response.
 */
package com.zenlevio.video.model;

/**
 * video/doVideoGood.do 的返回：1 为已点赞
 */
public class VideoPariseBean {
    private int code;
    private String errorMessage;
    private int response;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getResponse() {
        return response;
    }
}
