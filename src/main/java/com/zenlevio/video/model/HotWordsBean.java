/*
 * Holds a status code and a list of hot-word entries, each wrapping a single name string, read as
 * getResponse().get(i).getName().
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getHotWord.do 的返回：搜索热词
 */
public class HotWordsBean {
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

        public String getName() {
            return name;
        }
    }
}
