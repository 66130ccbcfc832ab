/*
 * Parsed subscribed-video list: a status code, optional error text and a list of video items.
 * Unlike the other list items, each entry can have its collect flag rewritten in place. A list
 * built from these entries can therefore show a change without refetching.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getMyVideo.do 的返回：订阅页的视频
 */
public class SubscribeBean {
    private int code;
    private String errorMessage;
    /**
     * Null when the body has no list, so check before iterating.
     */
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

    public static class ResponseBean {
        private String id;
        private String columnId;
        private String name;
        private String detail;
        private String imgUrl;
        private String videoUrl;
        /**
         * Integer flag as received; the class gives it no meaning beyond the value.
         */
        private int isMoney;
        private int isCollect;
        private int isGoods;

        public String getId() {
            return id;
        }

        public String getColumnId() {
            return columnId;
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

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getIsMoney() {
            return isMoney;
        }

        public int getIsCollect() {
            return isCollect;
        }

        /**
         * Only mutator in the item: it changes the local copy, and the server sees nothing of it
         * unless a separate request is sent.
         */
        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsGoods() {
            return isGoods;
        }
    }
}
