/*
 * Adds nothing to RelativeLayout: its three constructors pass straight to the matching superclass
 * ones, so every attribute, including the background, comes from the layout or from the code that
 * creates it.
 */
package com.zenlevio.video.widget.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 主题布局（标题栏等），背景色由布局属性决定。
 */
public class ColorRelativeLayout extends RelativeLayout {

    public ColorRelativeLayout(Context context) {
        super(context);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
