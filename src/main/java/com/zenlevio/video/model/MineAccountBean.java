/*
 * Holds a status code, an error message and a ResponseBean with one double, read as
 * getResponse().getMoney().
 */
package com.zenlevio.video.model;

/**
 * user/myMoney.do 的返回：账户余额
 */
public class MineAccountBean {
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
         * Reads 0.0 when it was never assigned.
         */
        private double money;

        public double getMoney() {
            return money;
        }
    }
}
