/*
 * Shows a shared mini audio popup, held by the application object, over any activity built on this
 * base, and lets vertical swipes hide or reveal it. onCreate must run first to fetch the popup
 * from MyApplication. Gaining window focus shows and binds the popup when it has content, and
 * onPause dismisses it. Every touch goes to a gesture detector whose scroll handler compares where
 * the drag started with where it is now.
 */
package com.zenlevio.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.meikoz.core.base.BaseActivity;

/**
 * <pre>
 * @describe 迷你播放器popupWindow
 * </pre>
 */
public abstract class BaseMiniActivity extends BaseActivity {
    private GestureDetector mGestureDetector;

    /**
     * The application owns this popup, so each activity built on this base works on the same
     * window state.
     */
    private MiniAudioPopWindow mMiniAudioPopWindow;
    MyApplication mMyApplication;
    float startY = 0, endY = 0, standard = 120;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGestureDetector = new GestureDetector(this, new LearnGestureListener());
        mMyApplication = ((MyApplication) getApplication());
        // Focus, pause and scroll callbacks all use this reference, so it must be set here first.
        mMiniAudioPopWindow = mMyApplication.mMiniAudioPopWindow;
    }

    private void onInitMiniAudio() {
        mMiniAudioPopWindow.popShow(this);
        mMiniAudioPopWindow.bind();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // A non-null json means there is audio to show; without it the popup is neither shown
            // nor bound.
            if (mMiniAudioPopWindow.json != null) {
                onInitMiniAudio();
            }
        } else {
            Log.e("TAG", "8888888888888888888888888");
        }
    }


    @Override
    protected void onPause() {
        // The popup is dismissed before super.onPause so it does not stay on screen after this
        // activity leaves.
        mMiniAudioPopWindow.dis();
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector also gets touches here, before child views can consume them, so swipes over
        // buttons or lists still count.
        mGestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }

    private class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1,
                                MotionEvent e2, float distanceX,
                                float distanceY) {
            try {
                // Y grows downward, so a drag from 500 to 350 gives 150 (over 120) and counts as
                // upward, which dismisses. A drag from 350 to 500 counts as downward and shows the
                // popup.
                if (e1.getY() - e2.getY() > 120.0F) {
                    mMiniAudioPopWindow.dis();
                    return true;
                } else if (e2.getY() - e1.getY() > 120.0F) {
                    if (mMiniAudioPopWindow.json != null) {
                        mMiniAudioPopWindow.showPop(BaseMiniActivity.this);
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
