/*
 * Fills each row of a caller-supplied layout from a MediaItemBean.ListBean. Glide loads the head
 * image with a placeholder, and the row shows the title and the artist. One row is marked as
 * current by the index passed to the constructor: it shows the playing icon and a green title,
 * while every other row hides the icon and uses a dark grey title.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class AudioAdapter extends RecyclerAdapter<MediaItemBean.ListBean> {
    /**
     * Index of the row to highlight. Nothing in this class changes it after construction, so
     * moving the highlight needs a new adapter.
     */
    private int position;

    public AudioAdapter(Context context, int layoutId, List<MediaItemBean.ListBean> datas, int position) {
        super(context, layoutId, datas);
        this.position = position;
    }

    @Override
    public void convert(RecyclerViewHolder holder, MediaItemBean.ListBean responseBean) {
        Glide.with(mContext).load(responseBean.getImageUrl()).placeholder(R.mipmap.img_headimg).into((ImageView) holder.getView(R.id.iv_audio_headimg));
        TextView textView = holder.getView(R.id.tv_audio_title);
        ImageView playingIcon = holder.getView(R.id.iv_isplay);
        textView.setText(responseBean.getName());
        holder.setText(R.id.tv_a_name, responseBean.getArtist());
        // Both branches set the icon visibility and the text colour. Recycled holders keep the
        // last row's state, so without the else a reused view could stay highlighted.
        if (getPosition(holder) == position) {
            playingIcon.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#33ce00"));
        } else {
            playingIcon.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }
}
