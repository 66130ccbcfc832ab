/**
 * Stand-in for the unserved library ScrollableLayout (com.scrollablelayout): a vertical LinearLayout
 * whose first child is a header. Dragging up first scrolls the header away, then leaves the drag to the
 * inner scrollable set through getHelper(); dragging down brings the header back once the inner
 * scrollable is at its top. The children below the header get the full height. No fling, no
 * scroll listeners.
 */
package com.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    private int mMaxY;
    private float mDownX;
    private float mLastY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    /**
     * Measured one header taller than the space given, so that with the header scrolled away the rest
     * fills the screen.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            mMaxY = header.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, mMaxY)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - ev.getY();
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX) && wantsDrag(dy)) {
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - ev.getY();
                mLastY = ev.getY();
                if (dy > 0 || mHelper.isTop()) {
                    scrollBy(0, (int) dy);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** dy > 0 is a drag up. */
    private boolean wantsDrag(float dy) {
        return dy > 0 ? getScrollY() < mMaxY : getScrollY() > 0 && mHelper.isTop();
    }
}
