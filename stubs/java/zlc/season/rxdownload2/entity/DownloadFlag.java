/**
 * Stand-in for the unserved library RxDownload2 (zlc.season.rxdownload2): the download state codes, with
 * the library's values. Only the states the app reads are defined.
 */
package zlc.season.rxdownload2.entity;

public class DownloadFlag {
    public static final int NORMAL = 9990;      //未下载
    public static final int WAITING = 9991;     //等待中
    public static final int STARTED = 9992;     //下载中
    public static final int PAUSED = 9993;      //已暂停
    public static final int COMPLETED = 9995;   //已完成
    public static final int FAILED = 9996;      //失败
    public static final int DELETED = 9998;     //已删除
}
