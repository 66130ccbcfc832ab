/*
 * Parsed latest-version reply: status code, optional error text, and a response with version code,
 * version name and download address.
 */
package com.zenlevio.video.model;

/**
 * user/getVersion.do 的返回：最新版本
 */
public class VersionUpdateBean {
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
         * The version code is a String here, so comparing it with an installed numeric version
         * needs a parse, and comparing as text would order "10" before "9".
         */
        private String versionCode;
        private String versionName;
        private String downLoadUrl;

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }
    }
}
