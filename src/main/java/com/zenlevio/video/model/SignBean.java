/*
 * Parsed sign-in history: a status code and a list of entries that each hold only a creation time.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * user/getMySignLog.do 的返回：签到记录
 */
public class SignBean {
    private int code;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        /**
         * A long, so large time values do not overflow.
         */
        private long createTime;

        public long getCreateTime() {
            return createTime;
        }
    }
}
