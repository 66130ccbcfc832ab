/*
 * Reply to placing an order: a status code plus a response holding the payment request string and
 * the order number.
 */
package com.zenlevio.video.model;

/**
 * money/addOrder.do 的返回：支付宝下单串和订单号
 */
public class OrderInfo {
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
         * Left exactly as received, since nothing here parses or checks the string.
         */
        private String body;
        private String orderNum;

        public String getBody() {
            return body;
        }

        public String getOrderNum() {
            return orderNum;
        }
    }
}
