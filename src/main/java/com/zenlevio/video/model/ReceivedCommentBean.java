/*
 * Parsed list of comments: a status code and a list of entries, each pairing a comment with the
 * user's own message, a name, a column and a star count.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getMyMessage.do 的返回：我的评论 / 收到的评论
 */
public class ReceivedCommentBean {
    private int code;
    /**
     * Null, not empty, when the body has no response list, so iterate only after a null check.
     */
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String name;
        private String column;
        private String message;
        private String myMessage;
        /**
         * Integer rating; 0 when the key is absent.
         */
        private int star;

        public String getName() {
            return name;
        }

        public String getColumn() {
            return column;
        }

        public String getMessage() {
            return message;
        }

        public String getMyMessage() {
            return myMessage;
        }

        public int getStar() {
            return star;
        }
    }
}
