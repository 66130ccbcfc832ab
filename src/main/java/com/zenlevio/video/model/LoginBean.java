/*
 * Holds a status code, an error message and a ResponseBean whose only field is the user token
 * string.
 */
package com.zenlevio.video.model;

/**
 * user/loginByPhone.do 的返回
 */
public class LoginBean {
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
         * The token sits one level down and is read as getResponse().getUserTokenStr(), so a null
         * response must be checked first.
         */
        private String userTokenStr;

        public String getUserTokenStr() {
            return userTokenStr;
        }
    }
}
