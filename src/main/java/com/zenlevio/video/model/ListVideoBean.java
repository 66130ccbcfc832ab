/*
 * Holds a status code, an error message and a list of ranked videos. Each video has an id,
 * columnId, name, image URL, a time string and an isRecommed flag.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getVideoBySeeNum.do 的返回：榜单
 */
public class ListVideoBean {
    private int code;
    private String errorMessage;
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

    /**
     * Has the same fields as the entries in ClassifyListVideoBean, plus time, but it is a separate
     * class, so lists of the two types are not interchangeable.
     */
    public static class ResponseBean {
        private String id;
        private String columnId;
        private String name;
        private String imgUrl;
        private String time;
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

        public String getTime() {
            return time;
        }

        public int getIsRecommed() {
            return isRecommed;
        }
    }
}
