/*
 * Reply whose response is the message text as one string, with an error message beside the status
 * code.
 */
package com.zenlevio.video.model;

/**
 * video/getMessageDetail.do 的返回：系统消息正文
 */
public class SysMessageBean {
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
