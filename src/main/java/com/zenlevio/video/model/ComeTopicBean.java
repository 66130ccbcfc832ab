/*
 * Holds a status code, an error message and a single string response, all read only through
 * getters.
 */
package com.zenlevio.video.model;

/**
 * video/goInColumn.do 的返回：进入专栏时要播放的视频 id
 */
public class ComeTopicBean {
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
