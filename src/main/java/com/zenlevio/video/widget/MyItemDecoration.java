/*
 * Draws a 1px divider below every visible RecyclerView item. getItemOffsets reserves the space
 * under each child, and onDraw paints a rectangle into that space.
 */
package com.zenlevio.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlevio.video.R;

/**
 * RecyclerView 条目之间的分割线：每个条目下方一条 1px 的浅灰线。
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;
    private final Paint mPaint = new Paint();

    public MyItemDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserving the bottom pixel keeps the divider from overlapping the next item.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the RecyclerView's inner width, between its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and the current translation places the line directly under
            // the child and makes it follow the child during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, mPaint);
        }
    }
}
