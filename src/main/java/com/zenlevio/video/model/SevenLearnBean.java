/*
 * Parsed study summary: a day count, a total time and a list of per-day entries, each with a
 * string label and a time value.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * user/getLearn.do 的返回：近七天学习时长
 */
public class SevenLearnBean {
    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private int learnDay;
        /**
         * Total and per-day times are longs kept as received with no unit conversion, so any
         * display must convert them itself.
         */
        private long learnAllTime;
        /**
         * The list length is whatever the response sends; nothing here pads or trims it to seven
         * entries.
         */
        private List<SevenDayTimeBean> sevenDayTime;

        public int getLearnDay() {
            return learnDay;
        }

        public long getLearnAllTime() {
            return learnAllTime;
        }

        public List<SevenDayTimeBean> getSevenDayTime() {
            return sevenDayTime;
        }

        public static class SevenDayTimeBean {
            private String c;
            private long learnTime;

            public String getC() {
                return c;
            }

            public long getLearnTime() {
                return learnTime;
            }
        }
    }
}
