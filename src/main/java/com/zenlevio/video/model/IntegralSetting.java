/*
 * Holds a status code and one ResponseBean of setting values: eleven doubles and one int, all
 * read-only through getters.
 */
package com.zenlevio.video.model;

import java.io.Serializable;

/**
 * user/getIntegralSetting.do 的返回：各项积分的设置
 */
public class IntegralSetting {
    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Only ResponseBean implements Serializable, so the settings object can be passed on by
     * serialization apart from the outer bean.
     */
    public static class ResponseBean implements Serializable {
        /**
         * Each double reads 0.0 when it was never assigned.
         */
        private double regist;
        private double phone;
        private double userdata;
        private double day;
        private double sevenDay;
        private double month;
        private double share;
        private double good;
        private double money;
        private double invite;
        private double dixian;
        /**
         * add is the one int among the settings; every other value is a double, so those values
         * can hold fractions while add cannot.
         */
        private int add;

        public double getRegist() {
            return regist;
        }

        public double getPhone() {
            return phone;
        }

        public double getUserdata() {
            return userdata;
        }

        public double getDay() {
            return day;
        }

        public double getSevenDay() {
            return sevenDay;
        }

        public double getMonth() {
            return month;
        }

        public double getShare() {
            return share;
        }

        public double getGood() {
            return good;
        }

        public double getMoney() {
            return money;
        }

        public double getInvite() {
            return invite;
        }

        public double getDixian() {
            return dixian;
        }

        public int getAdd() {
            return add;
        }
    }
}
