/*
 * Specialises the star rating view for scoring comments, mapping an integer-only switch and a
 * score getter onto the parent's half-star flag and rating.
 */
package com.zenlevio.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlevio.video.widget.circleimage.YStarView;

/**
 * 发表评论时的打分控件（5 颗星，手指点选）。setIntegerMark(true) 时只能打整颗星。
 */
public class StarBar extends YStarView {

    public StarBar(Context context) {
        super(context);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否只能打整数分
     */
    public void setIntegerMark(boolean integerMark) {
        // Integer marks mean half stars are turned off, so touches round up to whole stars.
        setHalf(!integerMark);
    }

    /**
     * 当前打分（0 到星星数）
     */
    public float getStarMark() {
        return getRating();
    }
}
