/*
 * Parsed list of replies under a comment: each entry carries the poster's nickname, avatar address
 * and hospital, the message text and a creation time.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getMessageChildren.do 的返回：二级评论
 */
public class SecondCommentBean {
    private int code;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String nickName;
        private String headImgUrl;
        private String hospital;
        private String message;
        /**
         * A long, so values past 2147483647 such as epoch milliseconds parse without overflow; the
         * unit itself is not fixed by this class.
         */
        private long createTime;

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

        public long getCreateTime() {
            return createTime;
        }
    }
}
