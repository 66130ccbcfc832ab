/*
 * Reply to subscribing a topic from the video page, status code only.
 */
package com.zenlevio.video.model;

/**
 * video/doTopic.do 的返回（视频详情页里订阅专题）
 */
public class VideoParisesBean {
    private int code;

    public int getCode() {
        return code;
    }
}
