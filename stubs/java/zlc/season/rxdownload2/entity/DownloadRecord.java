/**
 * Stand-in for the unserved library RxDownload2 (zlc.season.rxdownload2): one saved download as listed by
 * RxDownload.getTotalDownloadRecords(). Read-only; the downloader keeps the rows.
 */
package zlc.season.rxdownload2.entity;

public class DownloadRecord {
    private final String url;
    private final String saveName;
    private final String extra1;
    private final int flag;

    public DownloadRecord(String url, String saveName, String extra1, int flag) {
        this.url = url;
        this.saveName = saveName;
        this.extra1 = extra1;
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getExtra1() {
        return extra1;
    }

    /**
     * The app never sets extra2 (DownloadBean has no setter for it here), so it is always null.
     */
    public String getExtra2() {
        return null;
    }

    /**
     * One of the DownloadFlag values, e.g. 9995 when the file is complete.
     */
    public int getFlag() {
        return flag;
    }
}
