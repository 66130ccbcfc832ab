/*
 * Adds an overscroll bounce to a ScrollView by inspecting touch events before normal dispatch. On
 * a down event it records whether the content is at its top or bottom edge. On moves past that
 * edge it shifts the single child by half the finger distance with setTranslationY, and on up or
 * cancel it animates the child back to zero. The edge flags, the start Y and the moved flag live
 * for one gesture and are reset when the release animation starts, while every event still reaches
 * ScrollView for normal scrolling.
 */
package com.zenlevio.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 有回弹效果的 ScrollView：滑到顶部继续下拉或滑到底部继续上拉时，内容跟随手指移动一半的距离，
 * 松手后弹回原位。
 */
public class BounceScrollView extends ScrollView {

    /**
     * 内容移动距离与手指移动距离之比
     */
    private static final float MOVE_FACTOR = 0.5f;
    /**
     * Duration in milliseconds of the spring-back animation.
     */
    private static final int ANIM_TIME = 300;

    private View mContentView;
    private float mStartY;
    private boolean mCanPullDown;
    private boolean mCanPullUp;
    private boolean mMoved;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is ever translated; without a child, the view behaves as a
            // plain ScrollView.
            mContentView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCanPullDown = isCanPullDown();
                mCanPullUp = isCanPullUp();
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMoved) {
                    mContentView.animate().translationY(0).setDuration(ANIM_TIME).start();
                    mCanPullDown = false;
                    mCanPullUp = false;
                    mMoved = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // When a gesture starts mid-content, neither edge flag is set. Each move then
                // re-checks the edges and resets the start point, so the pull distance counts from
                // where the edge was reached rather than from the original touch.
                if (!mCanPullDown && !mCanPullUp) {
                    // 滑动中到达了边缘，从这里开始计算回弹距离
                    mStartY = ev.getY();
                    mCanPullDown = isCanPullDown();
                    mCanPullUp = isCanPullUp();
                    break;
                }
                float deltaY = ev.getY() - mStartY;
                // Pulling down moves the content only at the top, and pulling up only at the
                // bottom. When the content fits inside the view, both flags are true, so either
                // direction moves it. Example: at the top, a finger 80px below mStartY gives a
                // 40px shift.
                boolean shouldMove = (mCanPullDown && deltaY > 0) || (mCanPullUp && deltaY < 0)
                        || (mCanPullUp && mCanPullDown);
                if (shouldMove) {
                    mContentView.setTranslationY(deltaY * MOVE_FACTOR);
                    mMoved = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 已在顶部（或内容不满一屏）
     */
    private boolean isCanPullDown() {
        // Content shorter than the visible height plus the scroll offset also counts as being at
        // the top, so short content can be pulled down as well as up.
        return getScrollY() == 0 || mContentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * 已在底部
     */
    private boolean isCanPullUp() {
        return mContentView.getHeight() <= getHeight() + getScrollY();
    }
}
