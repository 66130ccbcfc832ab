/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.util;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class ScreenUtil {

    /** dp 转 px（四舍五入） */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
