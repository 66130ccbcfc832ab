/**
 * Stand-in for the unserved library RxDownload2 (zlc.season.rxdownload2): one state change or progress
 * step of a download, as sent by RxDownload.receiveDownloadStatus.
 */
package zlc.season.rxdownload2.entity;

public class DownloadEvent {
    private final int flag;
    private final DownloadStatus downloadStatus;
    private final Throwable error;

    public DownloadEvent(int flag, DownloadStatus downloadStatus, Throwable error) {
        this.flag = flag;
        this.downloadStatus = downloadStatus;
        this.error = error;
    }

    public int getFlag() {
        return flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * Why the download failed; null unless the flag is FAILED.
     */
    public Throwable getError() {
        return error;
    }
}
