/*
 * Pairs a RxDownload record with the Disposable of its status subscription.
 * DownLoadingViewHolder.setData fills in the Disposable. itemType always reports view type 0.
 */
package com.zenlevio.video.download;

import io.reactivex.disposables.Disposable;

import zlc.season.practicalrecyclerview.ItemType;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadItem implements ItemType{
    public DownloadRecord record;
    public Disposable disposable;
    @Override
    public int itemType() {
        return 0;
    }
}
