/*
 * Holds a status code and one ResponseBean for a single live session. The session has a flag int,
 * name, detail, image and stream URLs, a long start time, and a nested teacher with name, avatar,
 * hospital and detail.
 */
package com.zenlevio.video.model;

/**
 * live/getLiveNow.do 的返回：正在直播或预播的一场
 */
public class LiveBean {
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
         * flag is an int and reads 0 when it was never assigned, which looks the same as a real
         * value of 0.
         */
        private int flag;
        private String name;
        private String detail;
        private String imgUrl;
        private String liveUrl;
        private long liveStartTime;
        private TeacherBean teacher;

        public int getFlag() {
            return flag;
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

        public String getLiveUrl() {
            return liveUrl;
        }

        public long getLiveStartTime() {
            return liveStartTime;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        /**
         * This TeacherBean has detail but no office or position, unlike the teacher in
         * BannersBean, and it is a separate class from that one.
         */
        public static class TeacherBean {
            private String name;
            private String headImgUrl;
            private String hospital;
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

            public String getDetail() {
                return detail;
            }
        }
    }
}
