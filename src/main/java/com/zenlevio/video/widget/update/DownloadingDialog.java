/*
 * Builds its whole content in code: an indeterminate progress bar and a fixed message side by side
 * in a horizontal LinearLayout, padded by 20 dp converted to pixels with the screen density.
 */
package com.zenlevio.video.widget.update;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlevio.video.R;

/**
 * 下载新版本安装包时显示的等待框，不能取消，下载结束后由调用方关闭。
 */
public class DownloadingDialog extends Dialog {

    public DownloadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Rounded to whole pixels, for example 60 px at density 3.
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("正在下载新版本，请稍候…");
        textView.setTextColor(context.getResources().getColor(R.color.text_dark));
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        setContentView(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
