/*
 * A CircleImageView subclass that adds no behaviour of its own, so it clips its image to the
 * centred circle exactly like its parent.
 */
package com.zenlevio.video.widget.circleimage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlevio.video.widget.CircleImageView;

/**
 * 圆形的讲师头像。
 */
public class ImageViewPlus extends CircleImageView {

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
