/*
 * Parsed topic detail: a status code and a response with one integer read flag and a list of
 * videos. Each video has ids, name, image and a recommendation flag.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getTopicDetail.do 的返回：专题和它的视频
 */
public class TopicDetailBean {
    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        /**
         * One flag for the whole topic, not per video; 0 when the key is absent.
         */
        private int isRead;
        private List<VideoBean> video;

        public int getIsRead() {
            return isRead;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        /**
         * Shorter than the full video detail: this item has no video address field.
         */
        public static class VideoBean {
            private String id;
            private String columnId;
            private String name;
            private String imgUrl;
            private int isRecommed;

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
        }
    }
}
