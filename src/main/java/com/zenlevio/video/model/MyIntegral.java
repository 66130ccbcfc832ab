/*
 * Holds the parsed reply to the points query: a status code plus one nested response object. That
 * object splits the points into the user's total, the message and share amounts, and today's gain.
 * Nothing in these classes writes the fields, so they hold only what the response body supplied.
 */
package com.zenlevio.video.model;

/**
 * user/getMyIntegral.do 的返回：我的积分
 */
public class MyIntegral {
    private int code;
    /**
     * Null when the body has no response object, so check it before reading the nested beans.
     */
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private MyIntegralBean myIntegral;
        private MessageBean message;
        private ShareBean share;
        private double todayGetIntegral;

        public MyIntegralBean getMyIntegral() {
            return myIntegral;
        }

        public MessageBean getMessage() {
            return message;
        }

        public ShareBean getShare() {
            return share;
        }

        public double getTodayGetIntegral() {
            return todayGetIntegral;
        }

        public static class MyIntegralBean {
            /**
             * Stored as a double, so fractional point values survive parsing instead of being cut
             * to whole numbers.
             */
            private double integral;
            private int isPhone;
            private int userData;

            public double getIntegral() {
                return integral;
            }

            public int getIsPhone() {
                return isPhone;
            }

            public int getUserData() {
                return userData;
            }
        }

        public static class MessageBean {
            private double integral;

            public double getIntegral() {
                return integral;
            }
        }

        public static class ShareBean {
            private double integral;

            public double getIntegral() {
                return integral;
            }
        }
    }
}
