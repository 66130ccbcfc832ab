/*
 * Opens the system app-details settings screen for a package, where the user can change its
 * permissions by hand.
 */
package com.zenlevio.video.widget.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关的工具。
 */
public class PerUtils {

    /**
     * 打开指定应用的系统"应用详情"设置页，用户可在那里手动打开权限。
     */
    public static void openApplicationSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName));
        // The new-task flag is required when the context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
