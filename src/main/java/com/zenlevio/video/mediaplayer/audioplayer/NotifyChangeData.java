/*
 * Callback interface with one method, onChangeData, taking no arguments.
 */
package com.zenlevio.video.mediaplayer.audioplayer;

/**
 * Description: 用于通知刷新界面
 */

public interface NotifyChangeData {
    void onChangeData();
}
