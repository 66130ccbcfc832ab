/*
 * An ImageView whose height is computed from its width and a fixed aspect ratio read from the
 * riv_ratio attribute.
 */
package com.zenlevio.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenlevio.video.R;

/**
 * 按固定宽高比显示的图片：高度 = 宽度 / 宽高比。宽高比由布局属性 riv_ratio 指定，默认 16:9。
 */
public class RatioImageView extends ImageView {

    private static final float DEFAULT_RATIO = 16f / 9f;
    private float mRatio = DEFAULT_RATIO;

    /**
     * When the view is created from code, no attributes are read, so it keeps the default 16:9
     * ratio.
     */
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = a.getFloat(R.styleable.RatioImageView_riv_ratio, DEFAULT_RATIO);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: a width of 320 with the default 16/9 ratio gives round(320 /
        // 1.777…) = 180.
        int height = Math.round(width / mRatio);
        setMeasuredDimension(width, height);
    }
}
