/*
 * Holds a status code and a list of entries with a name, an image URL and a long start time.
 * LiveLookback extends this class, so both types share these fields.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * live/getLiveTomorrow.do 的返回：直播预告
 */
public class LiveAdvance {
    private int code;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String name;
        private String imgUrl;
        /**
         * The start time is a numeric timestamp, not text.
         */
        private long liveStartTime;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getLiveStartTime() {
            return liveStartTime;
        }
    }
}
