/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog with an optional title,
 * a message, and a cancel (negative) and a confirm (positive) button, each shown only when set.
 * A button tap calls its listener with DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE and then
 * closes the dialog. Built with SweetsAlertDialog.Builder; the views are made in code.
 */
public class SweetsAlertDialog extends Dialog {

    public SweetsAlertDialog(Context context) {
        super(context);
    }

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, int which);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        private boolean mCancelable = true;
        private String mPositiveText;
        private OnDialogClickListener mPositiveListener;
        private String mNegativeText;
        private OnDialogClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, OnDialogClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnDialogClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public SweetsAlertDialog create() {
            final SweetsAlertDialog dialog = new SweetsAlertDialog(mContext);
            dialog.setCancelable(mCancelable);
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            } else {
                dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            }
            int padding = dp(16);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding / 2);
            root.setBackgroundColor(Color.WHITE);

            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextColor(Color.parseColor("#333333"));
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            message.setPadding(0, padding / 2, 0, padding);
            root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setGravity(Gravity.END);
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (mNegativeText != null) {
                buttons.addView(button(dialog, mNegativeText, Color.parseColor("#999999"),
                        mNegativeListener, DialogInterface.BUTTON_NEGATIVE));
            }
            if (mPositiveText != null) {
                buttons.addView(button(dialog, mPositiveText, Color.parseColor("#33ce00"),
                        mPositiveListener, DialogInterface.BUTTON_POSITIVE));
            }
            dialog.setContentView(root);
            return dialog;
        }

        public SweetsAlertDialog show() {
            SweetsAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private TextView button(final SweetsAlertDialog dialog, String text, int color,
                                final OnDialogClickListener listener, final int which) {
            TextView button = new TextView(mContext);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setPadding(dp(16), dp(8), dp(16), dp(8));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            return button;
        }

        private int dp(int dp) {
            return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
