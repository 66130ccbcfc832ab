/*
 * Reply to a send-code request: status code, optional error text, and a response object whose only
 * field is a job name.
 */
package com.zenlevio.video.model;

/**
 * user/sendCode.do 的返回
 */
public class SendCodeBean {
    private int code;
    private String errorMessage;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        /**
         * Null when the response object or its key is absent.
         */
        private String jobName;

        public String getJobName() {
            return jobName;
        }
    }
}
