/*
 * Holds one id string, set once by the constructor.
 */
package com.zenlevio.video.model;

/**
 * EventBus 事件：播放的音频变了，收到的页面刷新播放状态
 */
public class ChangeHomeState {
    private String id;

    public ChangeHomeState(String id) {
        this.id = id;
    }
}
