package com.zenlevio.video.widget.permission;

import java.util.ArrayList;

/**
 * 权限申请的结果回调。
 */
public interface PerimissionsCallback {
    /**
     * 已获得的权限（申请时全部已有，或用户同意了其中一部分）
     */
    void onGranted(ArrayList<PermissionEnum> grantedPermissionEnum);

    /**
     * 被用户拒绝的权限
     */
    void onDenied(ArrayList<PermissionEnum> deniedPermissionEnum);
}
