/*
 * Draws a bar chart from two parallel lists, values and date labels, and can animate the bars
 * growing from zero. The setters swap a list or the scale and redraw. start resets the percentage
 * and posts a runnable that raises it by the speed, redraws, and reposts itself every 16 ms until
 * it reaches 100. onDraw gives each entry an equal slot. The longer list sets the count, and a
 * shorter list leaves some slots without a bar or a label.
 */
package com.zenlevio.video.widget.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenlevio.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习报表的柱状图：每天一根柱子（学习分钟数），柱顶写数值，柱下写日期。
 * 柱高按 maxScale 折算（数值等于 maxScale 时柱子占满绘图区）。start(speed) 开始生长动画，
 * 每帧长高 speed%，直到 100%。
 */
public class ClHistoGramView extends View {

    private static final long FRAME_DELAY = 16;

    private List<String> mArrayDate = new ArrayList<>();
    private List<Integer> mArrayProgress = new ArrayList<>();
    private int mMaxScale = 100;
    /**
     * 动画进度 0 到 100
     */
    private int mAnimPercent = 100;
    private int mSpeed;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final float mDensity;

    private final Runnable mGrow = new Runnable() {
        @Override
        public void run() {
            // Clamped at 100; with speed 30 the percentages run 30, 60, 90, 100 over four frames.
            mAnimPercent = Math.min(100, mAnimPercent + mSpeed);
            invalidate();
            if (mAnimPercent < 100) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public ClHistoGramView(Context context) {
        this(context, null);
    }

    public ClHistoGramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClHistoGramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mBarPaint.setColor(getResources().getColor(R.color.color_38d46f));
        mTextPaint.setColor(getResources().getColor(R.color.text_light));
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(getResources().getColor(R.color.line));
    }

    /**
     * 每根柱子下方的日期，如 "3.15"
     */
    public void setArrayDate(List<String> arrayDate) {
        mArrayDate = arrayDate;
        invalidate();
    }

    /**
     * 每天的学习分钟数
     */
    public void setArrayProgress(List<Integer> arrayProgress) {
        mArrayProgress = arrayProgress;
        invalidate();
    }

    /**
     * 纵轴最大值
     */
    public void setMaxScale(int maxScale) {
        mMaxScale = maxScale;
        invalidate();
    }

    /**
     * 从 0 开始播放生长动画，speed 为每帧增长的百分比
     */
    public void start(int speed) {
        // A speed below 1 becomes 1 so the loop always ends. Removing any pending frame first
        // keeps a restart from running two loops at once.
        mSpeed = Math.max(1, speed);
        mAnimPercent = 0;
        removeCallbacks(mGrow);
        post(mGrow);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mGrow);
        // Set to 100 so a redraw after reattaching shows full bars instead of a frozen partial
        // frame.
        mAnimPercent = 100;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.max(mArrayDate.size(), mArrayProgress.size());
        if (count == 0) {
            return;
        }
        float textHeight = mTextPaint.getFontSpacing();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The bottom strip keeps one text line for the dates plus a 4 dp gap; the top keeps one
        // line for the value printed above a full-height bar.
        float baseLine = getHeight() - getPaddingBottom() - textHeight - 4 * mDensity;
        float top = getPaddingTop() + textHeight + 2 * mDensity;
        float chartHeight = Math.max(0, baseLine - top);
        float slot = (right - left) / count;
        // Half the slot, capped at 16 dp. For example, at density 2, 300 px and 5 entries give 60
        // px slots and bars of min(30, 32) = 30 px.
        float barWidth = Math.min(slot / 2, 16 * mDensity);

        canvas.drawLine(left, baseLine, right, baseLine, mLinePaint);
        for (int i = 0; i < count; i++) {
            float cx = left + slot * i + slot / 2;
            if (i < mArrayProgress.size()) {
                int value = mArrayProgress.get(i);
                // Values above the scale are clamped, and a scale of zero or less gives flat bars,
                // but the label still prints the raw value. For example, value 45, scale 90, chart
                // 200 px and 50% animation give 200*45/90*50/100 = 50 px.
                float barHeight = mMaxScale <= 0 ? 0 : chartHeight * Math.min(value, mMaxScale) / mMaxScale * mAnimPercent / 100f;
                canvas.drawRect(cx - barWidth / 2, baseLine - barHeight, cx + barWidth / 2, baseLine, mBarPaint);
                canvas.drawText(String.valueOf(value), cx, baseLine - barHeight - 2 * mDensity, mTextPaint);
            }
            if (i < mArrayDate.size()) {
                canvas.drawText(mArrayDate.get(i), cx, getHeight() - getPaddingBottom() - mTextPaint.descent(), mTextPaint);
            }
        }
    }
}
