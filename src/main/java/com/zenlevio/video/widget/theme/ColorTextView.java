/*
 * Adds nothing to TextView: its three constructors forward unchanged to the matching superclass
 * ones, so text color and style come only from layout attributes or later calls.
 */
package com.zenlevio.video.widget.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 主题文字控件（标题栏标题等），颜色和样式由布局属性决定。
 */
public class ColorTextView extends TextView {

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
