/*
 * Subclass of JCVideoPlayer that supplies the jc_layout_big layout. It maps each playback state to
 * the visibility of the thumbnail, start button, loading spinner and bottom bar, and sets the
 * start button's icon. The base class calls setUiWitStateAndScreen on every state change and
 * onClickBlank on taps over the video area.
 */
package com.zenlevio.video.mediaplayer.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenlevio.video.R;

/**
 * 标准样式的视频播放器：预览图、中间的开始/暂停按钮、底部进度条和时间、加载圈。
 * 播放中点击画面可隐藏或显示控件。直播（flag 为 1）不显示进度和时间。
 */
public class BigVideoPlayer extends JCVideoPlayer {

    public BigVideoPlayer(Context context) {
        super(context);
    }

    public BigVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_big;
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        // The base call runs first so that currentState and the progress timer are updated before
        // the views change.
        super.setUiWitStateAndScreen(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                showViews(View.VISIBLE, View.VISIBLE, View.GONE, View.INVISIBLE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            case CURRENT_STATE_PREPARING:
                showViews(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                showViews(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                startButton.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case CURRENT_STATE_PAUSE:
                showViews(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            case CURRENT_STATE_ERROR:
                showViews(View.VISIBLE, View.VISIBLE, View.GONE, View.INVISIBLE);
                startButton.setImageResource(android.R.drawable.ic_dialog_alert);
                break;
        }
    }

    /**
     * For live streams the bottom bar stays GONE whatever the state asks for. The thin bottom
     * progress bar is hidden on every state change, and only onClickBlank shows it.
     */
    private void showViews(int thumb, int start, int loading, int bottom) {
        thumbImageView.setVisibility(thumb);
        startButton.setVisibility(start);
        loadingProgressBar.setVisibility(loading);
        bottomContainer.setVisibility(flag == 1 ? View.GONE : bottom);
        bottomProgressBar.setVisibility(View.GONE);
    }

    /**
     * 播放中点击画面：切换开始按钮和底部控件的显示；隐藏控件时底部显示细进度条
     */
    @Override
    protected void onClickBlank() {
        if (currentState != CURRENT_STATE_PLAYING) {
            return;
        }
        // Example: while playing with the start button visible, show is false, so the button and
        // bottom bar become INVISIBLE and the thin bar appears; the next tap reverses this.
        boolean show = startButton.getVisibility() != View.VISIBLE;
        startButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (flag != 1) {
            bottomContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            bottomProgressBar.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
