/*
 * Auto-advances a ViewPager by reposting a runnable every 3 seconds on the view's own message
 * queue. mLooper holds whether auto-play is wanted. Touch, attach and detach only remove or
 * re-post the runnable, and setLooperPic re-posts it according to the stored flag.
 */
package com.zenlevio.video.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图 ViewPager：setLooperPic(true) 后每隔 3 秒自动翻到下一页，最后一页之后回到第一页。
 * 手指按住时暂停，松开后继续；离开窗口时停止，回到窗口时继续。
 */
public class LoopViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private boolean mLooper;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = (getCurrentItem() + 1) % getAdapter().getCount();
                // Forward steps are animated, while the wrap back to page 0 jumps without
                // animation. Example: with 4 pages, item 3 gives next = 0, which is an immediate
                // jump.
                setCurrentItem(next, next != 0);
            }
            // The runnable re-posts itself, so the cycle continues until its callbacks are
            // removed, even when there is one page or no adapter.
            postDelayed(this, INTERVAL);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否自动轮播
     */
    public void setLooperPic(boolean looper) {
        mLooper = looper;
        // Removing the runnable first keeps repeated calls from queueing several copies, which
        // would shorten the interval.
        removeCallbacks(mNextPage);
        if (looper) {
            postDelayed(mNextPage, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mNextPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restarting from the stored flag resets the delay, so the next flip comes a full
                // interval after the finger is released.
                setLooperPic(mLooper);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLooperPic(mLooper);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
