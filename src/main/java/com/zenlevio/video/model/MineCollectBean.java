/*
 * Holds a status code and a list of collected entries. Each entry has its own id, the videoId, and
 * a nested VideoBean with name, image, a time string, columnId and an isRecommed flag.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * user/mySomething.do 的返回（我的收藏）
 */
public class MineCollectBean {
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
        private String videoId;
        /**
         * The nested VideoBean has no id of its own, so the video's id comes from getVideoId() on
         * the entry; video is null if it was never assigned.
         */
        private VideoBean video;

        public String getId() {
            return id;
        }

        public String getVideoId() {
            return videoId;
        }

        public VideoBean getVideo() {
            return video;
        }

        public static class VideoBean {
            private String name;
            private String imgUrl;
            private String time;
            private String columnId;
            private int isRecommed;

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTime() {
                return time;
            }

            public String getColumnId() {
                return columnId;
            }

            public int getIsRecommed() {
                return isRecommed;
            }
        }
    }
}
