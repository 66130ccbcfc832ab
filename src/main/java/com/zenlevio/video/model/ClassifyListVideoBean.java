/*
 * Holds a status code and a list of videos, each with its id, the columnId it belongs to, a name,
 * an image URL and an isRecommed flag.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getOfficeDetail.do 的返回：科室下的视频
 */
public class ClassifyListVideoBean {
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
        private String columnId;
        private String name;
        private String imgUrl;
        /**
         * isRecommed is an int, not a boolean, and it reads 0 when it was never assigned.
         */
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
