package com.zenlevio.video.mediaplayer.videoplayer;

/**
 * Playback callbacks: one at start, one at completion with the position reached, in ms.
 */
public interface JCMediaListener {
    void onCompletion(int position);

    void onStartVideo();
}
