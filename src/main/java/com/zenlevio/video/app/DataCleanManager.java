/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. Both public methods walk the trees recursively. Sizes are summed
 * in bytes and then formatted as megabytes, and deletion removes every child while leaving the two
 * root directories in place.
 */
package com.zenlevio.video.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 设置页的缓存大小统计和清除缓存（内部缓存目录和外部缓存目录）。
 */
public class DataCleanManager {

    /**
     * 缓存总大小，以 MB 显示，保留一位小数，如 "0.0MB"、"12.3MB"。
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清空内部缓存目录和外部缓存目录下的所有内容（目录本身保留）。
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Subdirectories are emptied first because File.delete fails on a directory that still has
        // children; a failed delete is ignored and the loop goes on.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the directory can't be read, which is counted as size 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Example: 1,600,000 bytes / 1024 / 1024 = 1.5259, which rounds half-up to one decimal as
        // "1.5MB"; 0 bytes gives "0.0MB".
        double megaByte = size / 1024.0 / 1024.0;
        return new BigDecimal(megaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }
}
