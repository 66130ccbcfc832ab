/*
 * Fills search-result rows with an inline list-mode video player, a title, a topic name and
 * collect, parise and share icons, and routes their taps back to the hosting screen. Share always
 * calls the activity's openPop. Collect and parise call onVideoCollect and onVideoParise only when
 * a user token is stored, and the row body opens VideoDetailActivity under the same check. Without
 * a token, each of those three opens LoginActivity. The share, collect and parise handlers cast
 * mContext to SearchVideoActivity, so the adapter must be built with that activity as its context.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.mediaplayer.videoplayer.BigVideoPlayer;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.SearchVideoBean;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.SearchVideoActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class VideosAdapter extends RecyclerAdapter<SearchVideoBean.ResponseBean> {
    public VideosAdapter(Context context, int layoutId, List<SearchVideoBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final SearchVideoBean.ResponseBean responseBean) {
        BigVideoPlayer player = holder.getView(R.id.player_list_video);
        // collect and parise are final so the click listeners can pass the very icon that was
        // tapped to the activity methods.
        final ImageView collect = holder.getView(R.id.image_collect);
        final ImageView parise = holder.getView(R.id.image_parise);
        ImageView share = holder.getView(R.id.image_share);

        // The result of setUp is not checked here, so the thumbnail below is loaded on every bind.
        player.setUp(responseBean.getVideoUrl(),
                JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
        // FIT_XY stretches the thumbnail to the player's bounds regardless of the image's aspect
        // ratio.
        player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(responseBean.getImgUrl()).into(player.thumbImageView);
        holder.setText(R.id.video_title, responseBean.getName());
        holder.setText(R.id.topic_name, responseBean.getTopicName());
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchVideoActivity) mContext).openPop(v, responseBean);
            }
        });
        // Both flags are read once at bind time, and each is compared only against 1, so any other
        // value shows the unchecked icon.
        int isCollect = responseBean.getIsCollect();
        int isGoods = responseBean.getIsGoods();
        // Both branches set an image because recycled rows would otherwise keep the previous row's
        // icon.
        if (isCollect == 1) {
            collect.setImageResource(R.mipmap.img_collect_checkd);
        } else {
            collect.setImageResource(R.mipmap.img_collect);
        }
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read again as the argument, so the value passed is the one stored
                // at the moment of the tap.
                if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                    ((SearchVideoActivity) mContext).onVideoCollect(PreferenceUtils.getString(mContext, "userToken"),
                            responseBean.getId(), collect);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        if (isGoods == 1) {
            parise.setImageResource(R.mipmap.img_parise_checkd);

        } else {
            parise.setImageResource(R.mipmap.img_parise);
        }
        parise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                    ((SearchVideoActivity) mContext).onVideoParise(PreferenceUtils.getString(mContext, "userToken"),
                            responseBean.getId(), parise);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        // The video_rl container opens the detail page with the bean's videoId and columnId, the
        // same extras TopicDetailAdapter sends.
        holder.getView(R.id.video_rl).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("videoId", responseBean.getId());
                    intent.putExtra("columnId", responseBean.getColumnId());
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

    }
}
