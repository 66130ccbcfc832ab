/*
 * Holds the app's custom permission name as a constant for code.
 */
package com.zenlevio.video;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送使用权限
     */
    public static final String JPUSH_MESSAGE = "com.zenlevio.video.permission.JPUSH_MESSAGE";
  }
}
