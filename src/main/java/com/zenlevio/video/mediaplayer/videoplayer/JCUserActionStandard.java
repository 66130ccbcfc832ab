/*
 * Extends JCUserAction with two more int action codes, 101 and 102.
 */
package com.zenlevio.video.mediaplayer.videoplayer;

public interface JCUserActionStandard extends JCUserAction {
    //启动按钮的状态
    int ON_CLICK_START_THUMB = 101;
    //点击blank的状态
    int ON_CLICK_BLANK = 102;
}
