/*
 * Models the banner response as a small tree of nested static classes. The outer object wraps one
 * ResponseBean, which holds a list of banners and one live-video entry, and that entry holds a
 * teacher object. Every class exposes getters only, so the tree is read top-down, for example
 * getResponse().getLiveVideo().getTeacher().getName().
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getBanner.do 的返回：轮播图和首页直播
 */
public class BannersBean {
    /**
     * Null until assigned, so any getter chain that starts here must check it for null first.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        /**
         * getBanner() returns this stored list itself, not a copy, so a change made by a caller
         * shows up in this bean too.
         */
        private List<BannerBean> banner;
        private LiveVideoBean liveVideo;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public LiveVideoBean getLiveVideo() {
            return liveVideo;
        }

        public static class BannerBean {
            private String imgUrl;
            private String address;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class LiveVideoBean {
            private String name;
            private String detail;
            /**
             * Start and end times are long values whose unit is not fixed here, so compare them
             * only with values from the same source.
             */
            private long liveStartTime;
            private long liveEndTime;
            private TeacherBean teacher;

            public String getName() {
                return name;
            }

            public String getDetail() {
                return detail;
            }

            public long getLiveStartTime() {
                return liveStartTime;
            }

            public long getLiveEndTime() {
                return liveEndTime;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public static class TeacherBean {
                private String name;
                private String headImgUrl;
                private String hospital;
                private String officeName;
                private String position;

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
            }
        }
    }
}
