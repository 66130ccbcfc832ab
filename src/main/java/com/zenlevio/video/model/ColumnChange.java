/*
 * Uses RecommendBean.ResponseBean.ListBeanX as its element type, so anything that handles those
 * items can also take these.
 */
package com.zenlevio.video.model;

import java.util.List;

/**
 * video/getSecond.do 的返回：“换一换”后的一组栏目
 */
public class ColumnChange {
    private int code;
    private List<RecommendBean.ResponseBean.ListBeanX> response;

    public int getCode() {
        return code;
    }

    public List<RecommendBean.ResponseBean.ListBeanX> getResponse() {
        return response;
    }
}
