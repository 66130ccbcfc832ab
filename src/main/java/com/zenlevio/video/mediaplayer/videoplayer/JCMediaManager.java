/*
 * Holds a single process-wide MediaPlayer and the JCVideoPlayer currently attached to it. prepare
 * replaces any previous player with a new one that starts itself once prepared. Prepared,
 * completion and error events are forwarded to the attached player view. The view's TextureView
 * surface reaches the player through setSurface, which also applies it to a player that already
 * exists.
 */
package com.zenlevio.video.mediaplayer.videoplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

/**
 * 全局唯一的视频播放核心：同一时间只有一个 MediaPlayer，播放事件转给当前的 JCVideoPlayer。
 */
public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    //正在播放（或准备中）的视频地址，没有时为 null
    public static String CURRENT_PLAYING_URL;

    private static JCMediaManager sInstance;

    public MediaPlayer mediaPlayer;
    //当前持有播放核心的播放器界面
    JCVideoPlayer listener;
    private Surface surface;

    /**
     * Created on the first call and shared afterwards.
     */
    public static JCMediaManager instance() {
        if (sInstance == null) {
            sInstance = new JCMediaManager();
        }
        return sInstance;
    }

    /**
     * 释放旧的播放器，用新地址异步准备，准备好后自动开始
     */
    void prepare(String url) throws Exception {
        releaseMediaPlayer();
        CURRENT_PLAYING_URL = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepareAsync();
    }

    void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * Releases both the player and the surface and clears CURRENT_PLAYING_URL; a second call only
     * clears the URL again because both fields are null-checked.
     */
    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        CURRENT_PLAYING_URL = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts before the view is told, so the view's first progress update reads a
        // started player.
        mp.start();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }
}
