/*
 * Holds a status code and a list of messages. Each message has an id, name, text, an isRead int
 * flag and a long creation time.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getMessage.do 的返回：系统消息
 */
public class MessageBean {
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
        private String name;
        private String message;
        /**
         * isRead is an int, not a boolean, and it reads 0 when it was never assigned, so any read
         * check has to compare numbers.
         */
        private int isRead;
        private long createTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMessage() {
            return message;
        }

        public int getIsRead() {
            return isRead;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
