/*
 * A GridView that measures itself tall enough to show all of its items, for use inside a scrolling
 * parent.
 */
package com.zenlevio.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在列表或 ScrollView 里的 GridView：高度展开到显示全部条目，自身不滚动。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid report its full content height. The value is
        // shifted right by two because a measure spec keeps its mode in the top two bits, leaving
        // 30 bits for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
