/**
 * Stand-in for the unserved library RxDownload2 (zlc.season.rxdownload2): what to download. The app sets
 * the url, the file name and extra1 (its own audio id); the folder is always the downloader's own.
 */
package zlc.season.rxdownload2.entity;

public class DownloadBean {
    private String url;
    private String saveName;
    private String extra1;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }
}
