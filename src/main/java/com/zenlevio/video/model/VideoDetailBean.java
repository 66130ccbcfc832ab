/*
 * Parsed video detail, read for its teacher and related-video parts. The response holds the video
 * description, a teacher profile, the teacher's other videos and a list of other videos.
 * VideoDetailsBean takes the video and user state from the same reply. Each class keeps only the
 * fields it reads, and their nested VideoBean types differ in shape.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getVideoDetail.do 的返回，讲师和相关视频部分（同一个返回也读进 VideoDetailsBean）
 */
public class VideoDetailBean {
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
     * Any of the four parts is null when its key is missing from the response object.
     */
    public static class ResponseBean {
        /**
         * This VideoBean carries only the description and is not the nested VideoBean in
         * VideoDetailsBean, so the two cannot be swapped.
         */
        private VideoBean video;
        private TeacherBean teacher;
        /**
         * Either list is null when its key is missing, while an empty list means there are no
         * videos.
         */
        private List<TeacherOtherVideoBean> teacherOtherVideo;
        private List<OtherVideoBean> otherVideo;

        public VideoBean getVideo() {
            return video;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public List<TeacherOtherVideoBean> getTeacherOtherVideo() {
            return teacherOtherVideo;
        }

        public List<OtherVideoBean> getOtherVideo() {
            return otherVideo;
        }

        public static class VideoBean {
            private String detail;

            public String getDetail() {
                return detail;
            }
        }

        /**
         * Teacher profile as plain strings; the head image is an address, not loaded data.
         */
        public static class TeacherBean {
            private String name;
            private String headImgUrl;
            private String hospital;
            private String detail;

            public String getName() {
                return name;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getHospital() {
                return hospital;
            }

            public String getDetail() {
                return detail;
            }
        }

        /**
         * Same fields as a topic video item, but a separate nested type.
         */
        public static class TeacherOtherVideoBean {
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

        /**
         * Smallest item shape: ids and name only, with no image field.
         */
        public static class OtherVideoBean {
            private String id;
            private String columnId;
            private String name;

            public String getId() {
                return id;
            }

            public String getColumnId() {
                return columnId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
