/*
 * Adapts android.media.MediaPlayer to IMediaPlayer by forwarding each call to one inner player.
 * The platform callbacks are wrapped so that listeners receive this wrapper instead of the inner
 * player. Playback speed is kept in a field and pushed to the player through PlaybackParams only
 * while it is playing or right after start.
 */
package com.quaroria.library_exo;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import java.io.IOException;

/**
 * IMediaPlayer 的实现：底层用系统的 android.media.MediaPlayer 播放，
 * 倍速通过 PlaybackParams（API 23 起）设置。
 */
public class KExoMediaPlayer implements IMediaPlayer {

    private final MediaPlayer mInternalPlayer;
    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnCompletionListener mOnCompletionListener;
    //当前倍速，暂停中设置的倍速在下次 start 时生效
    private float mSpeed = 1.0f;

    public KExoMediaPlayer(Context context) {
        mInternalPlayer = new MediaPlayer();
        // The three platform listeners are registered once here and read the listener fields when
        // each event fires, so the setOn...Listener methods can be called at any time and a
        // replaced listener takes effect from the next event.
        mInternalPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(KExoMediaPlayer.this);
                }
            }
        });
        mInternalPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // With no error listener the result is false, which makes MediaPlayer treat the
                // error as unhandled and go on to call its completion listener; a listener
                // returning true suppresses that.
                return mOnErrorListener != null && mOnErrorListener.onError(KExoMediaPlayer.this, what, extra);
            }
        });
        mInternalPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(KExoMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mInternalPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mInternalPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mInternalPlayer.start();
        // Speed is applied after start so the player is already playing when PlaybackParams is
        // set, and a speed chosen while paused takes effect here.
        applySpeed();
    }

    @Override
    public void pause() throws IllegalStateException {
        mInternalPlayer.pause();
    }

    @Override
    public void stop() throws IllegalStateException {
        mInternalPlayer.stop();
    }

    @Override
    public void reset() {
        mInternalPlayer.reset();
    }

    @Override
    public void release() {
        mInternalPlayer.release();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // The long position is narrowed to int because the platform seekTo(int) is used.
        mInternalPlayer.seekTo((int) msec);
    }

    @Override
    public long getDuration() {
        return mInternalPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mInternalPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return mInternalPlayer.isPlaying();
    }

    @Override
    public void setAudioStreamType(int streamType) {
        mInternalPlayer.setAudioStreamType(streamType);
    }

    /**
     * 只在播放中立即生效：系统播放器在暂停时设置非零倍速会直接开始播放
     */
    @Override
    public void setSonicSpeed(float speed) {
        mSpeed = speed;
        if (mInternalPlayer.isPlaying()) {
            applySpeed();
        }
    }

    /**
     * API 23 以下不支持倍速，保持原速
     */
    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later each call replaces the rate with mSpeed; for example, 1.5f plays
            // at one and a half times normal speed.
            mInternalPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }
}
