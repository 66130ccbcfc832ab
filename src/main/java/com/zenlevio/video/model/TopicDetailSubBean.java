/*
 * Reply to a topic action, reduced to its status code alone.
 */
package com.zenlevio.video.model;

/**
 * video/doTopic.do 的返回（专题订阅）
 */
public class TopicDetailSubBean {
    private int code;

    public int getCode() {
        return code;
    }
}
