/*
 * Locks a button for 60 seconds after each click using a CountDownTimer, shows the remaining
 * seconds as its text, and restores the saved text afterwards. Two flags decide whether it is
 * enabled: mCounting blocks the button while the timer runs, and mDisabledByCaller remembers the
 * last setEnabled request so it can be applied when counting ends. The timer is cancelled when the
 * view leaves the window.
 */
package com.zenlevio.video.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：点击后（先执行点击事件）开始 60 秒倒计时，期间不可点击并显示剩余秒数，
 * 结束后恢复原来的文字。倒计时中 setEnabled(true) 不会提前打开按钮，只在结束后生效。
 */
public class CountdownButton extends Button {

    private static final long TOTAL_MILLIS = 60 * 1000;

    private CountDownTimer mTimer;
    private CharSequence mNormalText;
    private boolean mCounting;
    /**
     * 调用方要求禁用（如手机号还不是 11 位）
     */
    private boolean mDisabledByCaller;

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // The click listener runs before the countdown starts, so it still sees the original text
        // and enabled state.
        boolean handled = super.performClick();
        startCountdown();
        return handled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mDisabledByCaller = !enabled;
        // While counting, the request is only recorded; the superclass stays disabled until
        // stopCountdown applies it.
        super.setEnabled(enabled && !mCounting);
    }

    private void startCountdown() {
        if (mCounting) {
            return;
        }
        mCounting = true;
        mNormalText = getText();
        // Calls the superclass directly so that this internal disable does not overwrite
        // mDisabledByCaller.
        super.setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 59001 ms left it shows "60s后重新获取", and with
                // 58500 ms left it shows "59s后重新获取".
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                stopCountdown();
            }
        }.start();
    }

    private void stopCountdown() {
        mCounting = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        setText(mNormalText);
        super.setEnabled(!mDisabledByCaller);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here cancels the timer and restores the text, so no ticks arrive for a detached
        // view.
        if (mCounting) {
            stopCountdown();
        }
        super.onDetachedFromWindow();
    }
}
