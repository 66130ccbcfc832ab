package com.zenlevio.video.mediaplayer.videoplayer;

/**
 * 播放器的基本用户动作编号（JCUserActionStandard 从 101 开始扩展）。
 */
public interface JCUserAction {
    //点击开始按钮
    int ON_CLICK_START_ICON = 0;
    //播放中点击暂停
    int ON_CLICK_PAUSE = 1;
    //暂停中点击继续
    int ON_CLICK_RESUME = 2;
    //播放完成
    int ON_AUTO_COMPLETE = 3;
}
