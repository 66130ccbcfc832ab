/*
 * Creates a DownLoadingViewHolder for each new row view. Binding a row passes the item at that
 * position to setData, which starts that item's status subscription.
 */
package com.zenlevio.video.download;

import android.view.ViewGroup;

import zlc.season.practicalrecyclerview.AbstractAdapter;

public class RxDownLoadingAdapter extends AbstractAdapter<DownloadItem,DownLoadingViewHolder>{

    @Override
    protected DownLoadingViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return  new DownLoadingViewHolder(parent);
    }

    @Override
    protected void onNewBindViewHolder(DownLoadingViewHolder holder, int position) {
        holder.setData(get(position));
    }
}
