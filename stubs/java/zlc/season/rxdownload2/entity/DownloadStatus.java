/**
 * Stand-in for the unserved library RxDownload2 (zlc.season.rxdownload2): bytes done and total of one
 * download, with the percent and "done/total" texts shown in the downloading list.
 */
package zlc.season.rxdownload2.entity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DownloadStatus {
    /**
     * True when the server sent no length, so the total is unknown until the end.
     */
    public boolean isChunked;
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(boolean isChunked, long downloadSize, long totalSize) {
        this.isChunked = isChunked;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    /**
     * e.g. 512 KB of 2 MB gives "25.00%"; an unknown total gives "0.00%".
     */
    public String getPercent() {
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(totalSize <= 0 ? 0.0 : downloadSize * 1.0 / totalSize);
    }

    /**
     * e.g. "1.5MB/3MB".
     */
    public String getFormatStatusString() {
        return formatSize(downloadSize) + "/" + formatSize(totalSize);
    }

    private static String formatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, group)) + units[group];
    }
}
