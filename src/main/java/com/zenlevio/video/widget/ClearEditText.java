/*
 * An EditText that shows a clear icon in the right compound-drawable slot and empties the text
 * when the icon is tapped. The icon's visibility is driven by two listeners the view registers on
 * itself, one for focus changes and one for text changes; each shows the icon only when the field
 * has focus and non-empty text. Taps are located by the x coordinate of the release, and the event
 * still continues to normal EditText handling.
 */
package com.zenlevio.video.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zenlevio.video.R;

/**
 * 带清除按钮的输入框：有焦点且有文字时右侧显示清除图标（布局里 drawableRight 指定，
 * 没有则用默认图标），点击图标清空文字。
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the standard EditText look when the view is
        // inflated from a layout.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of the compound drawables is the right-hand one; a drawable set there in the
        // layout is reused as the icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.img_edit_clear);
        }
        // setCompoundDrawables needs explicit bounds on each drawable, so the icon's intrinsic
        // size is applied once here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // The icon area lies between the total right padding, which includes the drawable, and
            // the plain right padding. Example: with a width of 600, a total right padding of 80
            // and a right padding of 20, the hit range is x between 520 and 580.
            boolean touchIcon = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
            if (touchIcon) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field lacks focus, such as a programmatic setText, leaves the icon
        // hidden.
        if (mHasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are; only the right slot is swapped.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
