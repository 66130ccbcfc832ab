/*
 * Holds a status code and a list of money records. Each record has an id, type and flag ints, an
 * amount, the yue value and a creation time.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * user/myMoneyLog.do 的返回：充值和提现记录
 */
public class BillListBean {
    private int code;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String id;
        private int type;
        private int flag;
        private double money;
        private double yue;
        /**
         * createTime is a long, so it holds a numeric timestamp rather than a formatted date
         * string.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getFlag() {
            return flag;
        }

        public double getMoney() {
            return money;
        }

        public double getYue() {
            return yue;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
