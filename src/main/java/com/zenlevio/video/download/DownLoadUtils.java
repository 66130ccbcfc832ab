package com.zenlevio.video.download;

/**
 * 下载状态的共享标记。
 */
public class DownLoadUtils {
    /**
     * 最近一次查到的某个音频的下载记录状态：-1 没有记录，0 已下载完成（flag 9995），1 在下载列表中。
     */
    public static int isdown = -1;
}
