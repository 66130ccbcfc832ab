/*
 * Wraps a list of column entries with a status code and an error message. Each entry carries id,
 * text, image, count and pricing fields, all read-only through getters.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getCollectFeeColumn.do 的返回：专栏列表
 */
public class BestBean {
    private int code;
    private String errorMessage;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String id;
        private String name;
        private String detail;
        private String imgUrl;
        private int num;
        /**
         * isMoney and isMinMoney are int flags, while money and minMoney are strings here;
         * BestDetailBean holds the same two amounts as doubles, so values from the two beans must
         * be parsed before they can be compared.
         */
        private int isMoney;
        private String money;
        private int isMinMoney;
        private String minMoney;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getNum() {
            return num;
        }

        public int getIsMoney() {
            return isMoney;
        }

        public String getMoney() {
            return money;
        }

        public int getIsMinMoney() {
            return isMinMoney;
        }

        public String getMinMoney() {
            return minMoney;
        }
    }
}
