/*
 * Shows the other videos of a video detail page as a list of names. Tapping a name starts no
 * screen; it sends a broadcast with the action "broadcast" carrying that item's videoId and
 * columnId. Handling is left to whatever receivers are registered for that action.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlevio.video.R;
import com.zenlevio.video.model.VideoDetailBean;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class ListingAdapter extends RecyclerAdapter<VideoDetailBean.ResponseBean.OtherVideoBean> {
    public ListingAdapter(Context context, int layoutId, List<VideoDetailBean.ResponseBean.OtherVideoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final VideoDetailBean.ResponseBean.OtherVideoBean otherVideoBean) {
        final TextView mListing = holder.getView(R.id.listing_name);
        mListing.setText(otherVideoBean.getName());
        mListing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This action string must match the one the receiver filters on. If the two
                // differ, taps do nothing and no error is raised.
                Intent intent = new Intent("broadcast");
                intent.putExtra("videoId",otherVideoBean.getId());
                intent.putExtra("columnId", otherVideoBean.getColumnId());
                mContext.sendBroadcast(intent);
            }
        });
    }
}
