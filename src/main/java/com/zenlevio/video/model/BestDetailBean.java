/*
 * Describes one column's detail: the outer class pairs a status code with one ResponseBean. That
 * ResponseBean holds type, text, URLs, a count, several int flags next to double amounts, and a
 * list of teachers. TeacherListBean is a sibling static class of ResponseBean, not nested inside
 * it, so it is referenced as BestDetailBean.TeacherListBean.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getColumnDetail.do 的返回：专栏详情
 */
public class BestDetailBean {
    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private int type;
        private String name;
        private String detail;
        private String imgUrl;
        private String url;
        private int num;
        private int isListen;
        /**
         * Flags are ints and amounts are doubles; fields never assigned read as 0 and 0.0, so an
         * absent flag or amount looks the same as a real zero.
         */
        private int isMoney;
        private double money;
        private int isMinMoney;
        private double minMoney;
        private int isdixian;
        private double dixianMoney;
        /**
         * getBeanList() returns this stored list itself, not a copy, and it is null if the list
         * was never assigned.
         */
        private List<TeacherListBean> beanList;

        public int getType() {
            return type;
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

        public String getUrl() {
            return url;
        }

        public int getNum() {
            return num;
        }

        public int getIsListen() {
            return isListen;
        }

        public int getIsMoney() {
            return isMoney;
        }

        public double getMoney() {
            return money;
        }

        public int getIsMinMoney() {
            return isMinMoney;
        }

        public double getMinMoney() {
            return minMoney;
        }

        public int getIsdixian() {
            return isdixian;
        }

        public double getDixianMoney() {
            return dixianMoney;
        }

        public List<TeacherListBean> getBeanList() {
            return beanList;
        }
    }

    /**
     * Carries the same teacher fields as the teacher class in BannersBean, plus detail, but it is
     * a separate class, so the two types cannot be assigned to each other.
     */
    public static class TeacherListBean {
        private String name;
        private String headImgUrl;
        private String hospital;
        private String officeName;
        private String position;
        private String detail;

        public String getName() {
            return name;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getHospital() {
            return hospital;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getPosition() {
            return position;
        }

        public String getDetail() {
            return detail;
        }
    }
}
