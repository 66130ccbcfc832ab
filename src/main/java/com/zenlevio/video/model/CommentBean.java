/*
 * Holds a status code, an error message and a list of comments. Each comment carries ids, the
 * poster's nickname, avatar and hospital, the message text, two counts and a creation time.
 */
package com.zenlevio.video.model;

import java.io.Serializable;
import java.util.List;

/**
 * video/getVideoFirstMessage.do 的返回：一级评论
 */
public class CommentBean {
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

    /**
     * Only ResponseBean implements Serializable, so a single comment can be passed on by
     * serialization while the outer CommentBean cannot.
     */
    public static class ResponseBean implements Serializable {
        private String id;
        private String videoId;
        private String nickName;
        private String headImgUrl;
        private String hospital;
        private String message;
        private int gradeNum;
        /**
         * gradeNum and messageNum are int counts that read 0 when they were never assigned.
         */
        private int messageNum;
        private long createTime;

        public String getId() {
            return id;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getHospital() {
            return hospital;
        }

        public String getMessage() {
            return message;
        }

        public int getGradeNum() {
            return gradeNum;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
