/*
 * Holds one download's display text, image and URL, and derives the file name to save from the
 * URL. itemType always reports view type 0.
 */
package com.zenlevio.video.download;

import io.reactivex.disposables.Disposable;

import zlc.season.practicalrecyclerview.ItemType;

public class DownLoadInfo implements ItemType {
    public String name;
    public String info;
    public String img;
    public String downloadUrl;
    public String saveName;

    public Disposable disposable;

    public DownLoadInfo(String name, String imag,String info, String url) {
        this.name = name;
        this.img = imag;
        this.info = info;
        this.downloadUrl = url;
        this.saveName = getSaveNameByUrl(url);
    }

    @Override
    public int itemType() {
        return 0;
    }

    /**
     * The name is whatever follows the last '/'. For example, "a/b/c.mp3" gives "c.mp3", a URL
     * with no slash gives the whole string, and a trailing slash gives "".
     */
    private String getSaveNameByUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
