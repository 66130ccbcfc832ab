/*
 * Runs one runtime-permission request built through a fluent chain and routes the system's answer
 * back to its callback. checkAsk tests each listed permission. If none is missing it calls
 * onGranted at once; otherwise it parks the instance in a static map keyed by the tag and asks the
 * system only for the missing ones. The static handleResult, fed from the Activity's result, takes
 * that instance out by request code and splits the results. A second pending request with the same
 * tag replaces the first in the map, so the first one's callback never runs.
 */
package com.zenlevio.video.widget.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 运行时权限申请，链式调用：
 * PermissionManager.with(activity).tag(请求码).permission(...).callback(...).checkAsk();
 * Activity 的 onRequestPermissionsResult 里要调用 handleResult，回调才会执行。
 */
public class PermissionManager {

    /**
     * 等待系统结果的请求，按请求码（tag）保存
     */
    private static final SparseArray<PermissionManager> sPending = new SparseArray<>();

    private final Activity mActivity;
    /**
     * Defaults to 0 when tag() is never called; the same value goes to the system as the request
     * code.
     */
    private int mTag;
    private ArrayList<PermissionEnum> mPermissions = new ArrayList<>();
    private PerimissionsCallback mCallback;

    private PermissionManager(Activity activity) {
        mActivity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    /**
     * 请求码，结果回来时用它找到这次请求
     */
    public PermissionManager tag(int tag) {
        mTag = tag;
        return this;
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        // Replaces any earlier list rather than adding to it, and the copy can grow, unlike the
        // fixed-size Arrays.asList view.
        mPermissions = new ArrayList<>(Arrays.asList(permissions));
        return this;
    }

    public PermissionManager callback(PerimissionsCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * 已全部授权时直接回调 onGranted；否则向系统申请还没有的权限，结果由 handleResult 回调。
     */
    public void checkAsk() {
        ArrayList<String> missing = new ArrayList<>();
        for (PermissionEnum permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission.getPermission())
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission.getPermission());
            }
        }
        if (missing.isEmpty()) {
            if (mCallback != null) {
                // Passes the whole requested list itself. An empty list also lands here and is
                // reported as granted.
                mCallback.onGranted(mPermissions);
            }
            return;
        }
        sPending.put(mTag, this);
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[missing.size()]), mTag);
    }

    /**
     * 把系统的申请结果分成已授权和被拒绝两组，分别回调（某组为空时不回调）。
     */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager manager = sPending.get(requestCode);
        if (manager == null) {
            return;
        }
        // Removed before the callback check, so an entry with no callback does not linger in the
        // static map.
        sPending.remove(requestCode);
        if (manager.mCallback == null) {
            return;
        }
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            PermissionEnum permissionEnum = PermissionEnum.onResultPermissions(permissions[i]);
            if (permissionEnum == null) {
                continue;
            }
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissionEnum);
            } else {
                denied.add(permissionEnum);
            }
        }
        if (!granted.isEmpty()) {
            manager.mCallback.onGranted(granted);
        }
        if (!denied.isEmpty()) {
            manager.mCallback.onDenied(denied);
        }
    }
}
