/*
 * Parsed search result: a status code and a list of videos. Each video has ids, text, image and
 * video addresses, the topic name and two per-user integer flags.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/searchVideo.do 的返回：搜索到的视频
 */
public class SearchVideoBean {
    private int code;
    /**
     * Null when the key is missing, which is a different case from an empty list.
     */
    private List<ResponseBean> response;

    public int getCode() {
        return code;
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
        private String topicName;
        /**
         * isCollect and isGoods are read-only here; unlike the subscribe list item, this item has
         * no setter, so a changed state cannot be stored back into it.
         */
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

        public String getTopicName() {
            return topicName;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsGoods() {
            return isGoods;
        }
    }
}
