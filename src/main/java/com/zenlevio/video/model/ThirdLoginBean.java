/*
 * Reply to signing in through another account, holding a status code and a user token string.
 */
package com.zenlevio.video.model;

/**
 * user/loginByOther.do 的返回
 */
public class ThirdLoginBean {
    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        /**
         * Null when the key is missing, so check it before storing.
         */
        private String userTokenStr;

        public String getUserTokenStr() {
            return userTokenStr;
        }
    }
}
