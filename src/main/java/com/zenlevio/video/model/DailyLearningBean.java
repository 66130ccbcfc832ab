/*
 * Holds a status code and a list of learning items. The no-argument constructor leaves both at
 * their defaults, while the list constructor sets only the list and leaves code at 0. Items are
 * read-only except look, which is the one field here with a setter.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getRecommend.do 的返回：每日学习列表，也以 JSON 存在偏好 learntoday 里。
 * 无参构造的实例作 EventBus 事件，通知学习列表有变。
 */
public class DailyLearningBean {
    private int code;
    private List<ResponseBean> response;

    public DailyLearningBean() {
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up in this
     * bean.
     */
    public DailyLearningBean(List<ResponseBean> response) {
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String id;
        private int flag;
        private String name;
        private String title;
        private String url;
        private String imgUrl;
        private String text;
        private String teacherName;
        private String teacherImg;
        private String shareUrl;
        private String shareArticleUrl;
        private int isCollect;
        /**
         * This is the only field with a setter, so it is the one value that can change after an
         * item is built; it reads false until it is assigned.
         */
        private boolean look;

        public String getId() {
            return id;
        }

        public int getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getText() {
            return text;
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

        public boolean isLook() {
            return look;
        }

        public void setLook(boolean look) {
            this.look = look;
        }
    }
}
