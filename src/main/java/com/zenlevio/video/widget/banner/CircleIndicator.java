/*
 * Draws one dot per page of a bound ViewPager and highlights the current page. It reads the page
 * count from the pager's adapter on every measure and draw, and it listens for page selection only
 * to trigger a redraw. Its size comes from a fixed dot radius and gap converted from dp. Until
 * setViewPager is called, the count is 0 and nothing is drawn.
 */
package com.zenlevio.video.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点指示器：每页一个圆点，当前页为白色，其他为半透明白色。
 */
public class CircleIndicator extends View {

    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;

    /**
     * Only the selected page affects drawing, so the listener just invalidates the view.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 3dp and the gap 8dp, which at density 2 are 6px and 16px.
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    /**
     * 绑定 ViewPager，按它当前的 adapter 页数画圆点；重复绑定同一个 ViewPager 不会重复监听。
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaching from the previous pager stops its page changes from triggering redraws of
            // this view.
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageListener);
        // The page count may change the width, so a new layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The content width is count dot diameters plus count - 1 gaps. Example: 3 pages at
        // density 2 give 3 * 12 + 2 * 16 = 68px plus padding, while zero pages give only the
        // padding.
        int width = (int) Math.ceil(count * 2 * mRadius + Math.max(0, count - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float total = count * 2 * mRadius + (count - 1) * mGap;
        // The dots are centred horizontally, and startX is the centre of the first dot.
        float startX = (getWidth() - total) / 2 + mRadius;
        float cy = getHeight() / 2f;
        // Taking the modulo keeps the highlight in range if the current item exceeds the page
        // count.
        int selected = mViewPager.getCurrentItem() % count;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(startX + i * (2 * mRadius + mGap), cy, mRadius, mPaint);
        }
    }
}
