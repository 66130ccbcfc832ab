/*
 * Response model with a code, an error message and a response that holds the list of other voices.
 * Each OtherVoiceBean carries the fields used to play, display, share and mark an item: audio and
 * image URLs, article text, teacher name and image, two share URLs and an integer collect flag.
 * All fields are private and have getters only.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getVoiceDetail.do 的返回：一个音频及同专栏的其它音频
 */
public class AudioDetailBean {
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

    public static class ResponseBean {
        /**
         * getOtherVoice returns null while this field is unset, not an empty list.
         */
        private List<OtherVoiceBean> otherVoice;

        public List<OtherVoiceBean> getOtherVoice() {
            return otherVoice;
        }

        public static class OtherVoiceBean {
            private String id;
            private String name;
            private String voiceUrl;
            private String imgUrl;
            private String article;
            private String teacherName;
            private String teacherImg;
            private String shareUrl;
            private String shareArticleUrl;
            /**
             * Kept as an int rather than a boolean and returned unchanged by getIsCollect; this
             * model gives its values no meaning.
             */
            private int isCollect;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getArticle() {
                return article;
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
        }
    }
}
