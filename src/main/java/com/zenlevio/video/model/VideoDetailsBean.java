/*
 * Parsed video detail, read for the playable video and the user's state toward it. The response
 * has the isGoods, isCollect and isTopicListen flags, a star value and a topic count. It also
 * holds the video itself, with its topic, addresses and creation time.
 */
package com.zenlevio.video.model;

/**
 * video/getVideoDetail.do 的返回，视频本身和用户状态部分（同一个返回也读进 VideoDetailBean）
 */
public class VideoDetailsBean {
    private int code;
    private String errorMessage;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * All integer values fall back to 0 when missing, so a 0 flag cannot be told apart from an
     * absent key.
     */
    public static class ResponseBean {
        private int isGoods;
        private int isCollect;
        private int star;
        private int topicNum;
        private int isTopicListen;
        /**
         * Null if the reply lacks the video object, which leaves nothing to play, so check it
         * before reading its address.
         */
        private VideoBean video;

        public int getIsGoods() {
            return isGoods;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getStar() {
            return star;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public int getIsTopicListen() {
            return isTopicListen;
        }

        public VideoBean getVideo() {
            return video;
        }

        public static class VideoBean {
            private String id;
            private String topicId;
            private String topicName;
            private String name;
            private String detail;
            private String imgUrl;
            private String videoUrl;
            /**
             * Stored as a long; the unit is whatever the reply sends.
             */
            private long createTime;

            public String getId() {
                return id;
            }

            public String getTopicId() {
                return topicId;
            }

            public String getTopicName() {
                return topicName;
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

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
