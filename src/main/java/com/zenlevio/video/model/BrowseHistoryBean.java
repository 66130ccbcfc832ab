/*
 * Holds a status code and a list of history entries. Each entry has its own id, the videoId it
 * points to, a flag, an update time and a nested VideoBean with the video's details. The entry id
 * and VideoBean.id are separate fields, so the history record and the video it refers to are told
 * apart by which getter is used.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * user/mySomething.do 的返回（浏览历史）
 */
public class BrowseHistoryBean {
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
        /**
         * The entry carries videoId and the nested video carries id as well; code that only needs
         * the video's id can read getVideoId() without touching the nested object, which is null
         * if it was never assigned.
         */
        private String videoId;
        private int flag;
        private VideoBean video;
        private long updateTime;

        public String getId() {
            return id;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getFlag() {
            return flag;
        }

        public VideoBean getVideo() {
            return video;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public static class VideoBean {
            private String id;
            private String columnId;
            private String name;
            private String imgUrl;
            private int isRecommed;
            private String voiceUrl;
            private String article;
            private String teacherName;
            private String teacherImg;
            private String shareUrl;
            private String shareArticleUrl;
            /**
             * isCollect and isRecommed are int flags. time is a string rather than a number, so it
             * cannot be compared numerically without parsing.
             */
            private int isCollect;
            private String time;

            public String getId() {
                return id;
            }

            public String getColumnId() {
                return columnId;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getIsRecommed() {
                return isRecommed;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public String getArticle() {
                return article;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getTeacherImg() {
                return teacherImg;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShareArticleUrl() {
                return shareArticleUrl;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
