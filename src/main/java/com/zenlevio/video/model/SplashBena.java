/*
 * Parsed list of launch images; each entry carries only an image address.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * user/getStart.do 的返回：启动页图片
 */
public class SplashBena {
    private int code;
    /**
     * May be null or empty, so a caller picking an image must handle both.
     */
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
