/*
 * Measures a file or a whole directory tree in bytes by walking it recursively, and turns a byte
 * count into a two-decimal B/KB/MB/GB string. getAutoFileOrFilesSize chains the two steps.
 */
package com.zenlevio.video.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件（或文件夹）大小的计算和显示。
 */
public class FileHelper {

    /**
     * 文件或文件夹的大小（字节）；路径不存在时为 0。
     */
    public static long getAutoFilesSize(String filePath) {
        if (filePath == null) {
            return 0;
        }
        return getSize(new File(filePath));
    }

    /**
     * Recurses into every child of a directory and adds up the lengths of plain files. A missing
     * path counts as 0, and a directory whose listing returns null contributes nothing.
     */
    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 文件或文件夹的大小，转为 B、KB、MB、GB 显示。
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        return FormetFileSize(getAutoFilesSize(filePath));
    }

    /**
     * 字节数转为 B、KB、MB、GB 显示，保留两位小数，如 1536 显示为 "1.50KB"。
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // The thresholds are powers of 1024: 1023 stays "1023B", 1536 becomes "1.50KB" and 1048576
        // becomes "1.00MB".
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        }
        return df.format((double) fileS / 1073741824) + "GB";
    }
}
