/*
 * Ties each runtime permission the app requests to its Android permission string and a Chinese
 * label, and maps a permission string from a request result back to its constant.
 */
package com.zenlevio.video.widget.permission;

import android.Manifest;

/**
 * 应用申请的运行时权限，带中文名（权限被拒绝时的提示框里显示）。
 */
public enum PermissionEnum {
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储"),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入存储"),
    CAMERA(Manifest.permission.CAMERA, "相机");

    private final String permission;
    private final String name_cn;

    PermissionEnum(String permission, String name_cn) {
        this.permission = permission;
        this.name_cn = name_cn;
    }

    /**
     * 系统权限名，如 android.permission.CAMERA
     */
    public String getPermission() {
        return permission;
    }

    public String getName_cn() {
        return name_cn;
    }

    /**
     * 由系统权限名找回枚举值；不是本枚举中的权限时返回 null。
     */
    public static PermissionEnum onResultPermissions(String permission) {
        // A linear scan over the three constants; handleResult relies on the null return to skip
        // strings that match none of them.
        for (PermissionEnum permissionEnum : values()) {
            if (permissionEnum.permission.equals(permission)) {
                return permissionEnum;
            }
        }
        return null;
    }
}
