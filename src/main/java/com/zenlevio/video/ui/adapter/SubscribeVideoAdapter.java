/*
 * Binds a list of subscribed videos to RecyclerView rows, each holding an inline list-mode video
 * player, a title, a detail line and a collect icon. onCreateViewHolder inflates sub_video_item
 * and lets ButterKnife fill the holder's fields, then onBindViewHolder reads the bean at the row's
 * position and fills those views. The collect state lives on the beans: a click flips it and asks
 * the adapter to rebind, so the icon follows the data rather than being changed directly.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.mediaplayer.videoplayer.BigVideoPlayer;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.SubscribeBean;

import java.util.List;

public class SubscribeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference and getItemCount reads its size on every call, so changes the
     * caller makes to it appear after a notify.
     */
    private List<SubscribeBean.ResponseBean> mResponseBeen;
    private Context mContext;
    /**
     * Overwritten on every bind with the most recently bound holder; the click listener does not
     * read it.
     */
    ViewHolder viewHolder;

    public SubscribeVideoAdapter(List<SubscribeBean.ResponseBean> responseBeen, Context context) {
        mResponseBeen = responseBeen;
        mContext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_video_item, parent ,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;
            final SubscribeBean.ResponseBean responseBean=mResponseBeen.get(position);
            // Thumbnail loading depends on setUp returning true; when it returns false, Glide is
            // not called and the recycled thumbImageView keeps whatever image it had.
            boolean isSetUp = viewHolder.mPlayerListVideo.setUp(mResponseBeen.get(position).getVideoUrl(),
                    JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            if (isSetUp){
                Glide.with(mContext).load(mResponseBeen.get(position).getImgUrl()).into(viewHolder.mPlayerListVideo.thumbImageView);
            }
            viewHolder.mSubVideoTitle.setText(mResponseBeen.get(position).getName());
            viewHolder.mSubTopicName.setText(mResponseBeen.get(position).getDetail());
            // Both branches set an image because rows are recycled, and a holder last used for a
            // collected video would otherwise keep the checked icon.
            if (responseBean.getIsCollect()==1){
                viewHolder.mSubImageCollect.setImageResource(R.mipmap.img_collect_checkd);
            }else {
                viewHolder.mSubImageCollect.setImageResource(R.mipmap.img_collect);
            }
            viewHolder.mSubImageCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle works on the captured bean, not the position: with isCollect 1 a
                    // click stores 0, and the rebind from notifyDataSetChanged redraws this row
                    // with img_collect.
                    if (responseBean.getIsCollect()==1){
                        responseBean.setIsCollect(0);
                        notifyDataSetChanged();
                    }else {
                        responseBean.setIsCollect(1);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mResponseBeen.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.player_list_video)
        BigVideoPlayer mPlayerListVideo;
        @Bind(R.id.sub_video_title)
        TextView mSubVideoTitle;
        @Bind(R.id.sub_topic_name)
        TextView mSubTopicName;
        @Bind(R.id.sub_image_collect)
        ImageView mSubImageCollect;
        @Bind(R.id.sub_image_parise)
        ImageView mSubImageParise;
        @Bind(R.id.sub_image_share)
        ImageView mSubImageShare;

        /**
         * Binding once per inflated row lets onBindViewHolder reuse the looked-up views instead of
         * searching the layout on every bind.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
