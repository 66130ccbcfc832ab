/*
 * Holds a points log as a list of entries, each with a title, an integral value, a flag and a
 * creation time stored as a long. There are only getters and no constructor that sets values, so
 * the fields are filled from outside this class.
 */
package com.zenlevio.video.ui.adapter;

import java.util.List;

/**
 * integraLog/getAllIntegralLog.do 的返回：积分明细
 */
public class IntegralDetailBean {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String title;
        private int integral;
        private int flag;
        private long createTime;

        public String getTitle() {
            return title;
        }

        public int getIntegral() {
            return integral;
        }

        public int getFlag() {
            return flag;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
