/*
 * Draws a row of stars from two drawables and maps touches to a rating. onMeasure takes its
 * natural size from the filled star's intrinsic height, but drawing and touch handling both use
 * getStarSize, which scales the stars to the space actually given, so drawing and hit testing
 * agree. Each star is drawn empty and then, where the rating covers it, overlaid with the filled
 * drawable clipped to the covered fraction. Touch input rounds up to half or whole stars depending
 * on mHalf and passes through setRating, which clamps the value to the star count.
 */
package com.zenlevio.video.widget.circleimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenlevio.video.R;

/**
 * 星级评分控件：一排星星（默认 5 颗），按评分画亮星和暗星。setChange(true) 时可以用手指点选评分，
 * setHalf(true) 时评分可以是半颗星（0.5 的倍数），否则是整颗星。星星大小随控件大小缩放。
 */
public class YStarView extends View {

    private int mStarCount = 5;
    /**
     * Kept within 0 to mStarCount whenever it is set through setRating.
     */
    private float mRating;
    private boolean mChange = true;
    private boolean mHalf = true;
    private Drawable mStarFill;
    private Drawable mStarEmpty;
    /**
     * 星星之间的间距
     */
    private final int mGap;

    public YStarView(Context context) {
        this(context, null);
    }

    public YStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = Math.round(4 * getResources().getDisplayMetrics().density);
        setStar(R.mipmap.img_stars_yell, R.mipmap.img_stars_white);
    }

    public void setStarCount(int starCount) {
        mStarCount = starCount;
        requestLayout();
        invalidate();
    }

    public void setRating(float rating) {
        // Because of the clamping, a touch past the last star gives the full rating and a touch
        // left of the first star gives 0.
        mRating = Math.max(0, Math.min(rating, mStarCount));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    /**
     * 是否可以触摸修改评分
     */
    public void setChange(boolean change) {
        mChange = change;
    }

    /**
     * 是否允许半颗星
     */
    public void setHalf(boolean half) {
        mHalf = half;
    }

    /**
     * 设置亮星和暗星的图片
     */
    public void setStar(int fillResId, int emptyResId) {
        mStarFill = getResources().getDrawable(fillResId);
        mStarEmpty = getResources().getDrawable(emptyResId);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = mStarFill.getIntrinsicHeight();
        // Natural width example: 5 stars of 40px with an 8px gap give 5 * 40 + 4 * 8 = 232px, plus
        // padding.
        int width = mStarCount * size + (mStarCount - 1) * mGap + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int getStarSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight() - (mStarCount - 1) * mGap;
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The star side is the smaller of each star's share of the width and the inner height, and
        // it is never negative. Example: a width of 300 with no padding, 5 stars and an 8px gap
        // gives (300 - 32) / 5 = 53; with an inner height of 40, the size is 40.
        return Math.max(0, Math.min(w / mStarCount, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getStarSize();
        // The stars are centred vertically when the height leaves extra space.
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < mStarCount; i++) {
            int left = getPaddingLeft() + i * (size + mGap);
            mStarEmpty.setBounds(left, top, left + size, top + size);
            mStarEmpty.draw(canvas);
            // part is how much of star i is filled: a rating of 2.5 gives 1, 1, 0.5, 0, 0, so the
            // third star shows its left half.
            float part = Math.max(0, Math.min(1, mRating - i));
            if (part > 0) {
                mStarFill.setBounds(left, top, left + size, top + size);
                canvas.save();
                // Clipping instead of scaling keeps the filled image aligned with the empty image
                // beneath it.
                canvas.clipRect(left, top, left + size * part, top + size);
                mStarFill.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mChange) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int size = getStarSize();
                float x = event.getX() - getPaddingLeft();
                // Dividing by the size plus the gap gives the star position; for example, a size
                // of 40, a gap of 8 and an x of 100 give 2.083.
                float rating = x / (size + mGap);
                if (mHalf) {
                    // Rounds up to the next half, so 2.083 becomes 2.5; in whole-star mode it
                    // becomes 3.
                    rating = (float) Math.ceil(rating * 2) / 2;
                } else {
                    rating = (float) Math.ceil(rating);
                }
                setRating(rating);
                // Returning true keeps the view receiving the rest of the gesture, so dragging
                // keeps updating the rating.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
