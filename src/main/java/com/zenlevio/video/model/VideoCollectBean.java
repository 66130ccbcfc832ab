/*
 * Reply to a collect toggle: status code, error text, and the resulting state as an integer
 * response.
 */
package com.zenlevio.video.model;

/**
 * video/doVideoCollect.do 的返回：1 为已收藏
 */
public class VideoCollectBean {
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
