/*
 * Abstracts an audio player behind a MediaPlayer-like lifecycle. A caller sets a data source,
 * calls prepareAsync and waits for the OnPreparedListener callback. It then drives start, pause,
 * seekTo and stop, and ends with reset or release. Errors and the end of playback arrive through
 * the other two listeners, and each listener receives the player itself.
 */
package com.quaroria.library_exo;

import java.io.IOException;

/**
 * 音频播放器接口：AudioPlayerService 通过它控制播放，并接收准备完成、出错、播放完成的回调。
 */
public interface IMediaPlayer {

    void setDataSource(String path) throws IOException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void reset();

    void release();

    void seekTo(long msec) throws IllegalStateException;

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();

    void setAudioStreamType(int streamType);

    /**
     * 播放倍速，1.0 为正常速度
     */
    void setSonicSpeed(float speed);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * @return true 表示错误已处理
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
