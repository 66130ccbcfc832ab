package com.zenlevio.video.mediaplayer.videoplayer;

/**
 * Playback callbacks: one at start, one at completion with a flag.
 */
public interface JCMediaListener {
    void onCompletion(int flag);

    void onStartVideo();
}
