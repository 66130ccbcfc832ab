/*
 * Lists videos with a cover, title, time and recommend label. A tap opens the video detail screen
 * when a user token is stored, or the login screen when it is not. convert binds one row at a
 * time. Label visibility is set on every bind from isRecommed (1 visible, any other value
 * invisible), and the time text is made visible and filled each time too, so recycled rows show
 * the current item's state.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.ListVideoBean;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class ListVideoAdapter extends RecyclerAdapter<ListVideoBean.ResponseBean> {

    public ListVideoAdapter(Context context, int layoutId, List<ListVideoBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ListVideoBean.ResponseBean responseBean) {
        TextView timeText = holder.getView(R.id.text_listvideos);
        RelativeLayout relativeLayout = holder.getView(R.id.listVideoItem);
        ImageView imageView = holder.getView(R.id.image_listvideo);
        TextView recommend = holder.getView(R.id.text_listvideo);

        Glide.with(mContext).load(responseBean.getImgUrl()).into(imageView);
        holder.setText(R.id.title_listvideo, responseBean.getName());
        if (responseBean.getIsRecommed()==1) {
                recommend.setVisibility(View.INVISIBLE);
        }

        // INVISIBLE keeps the label's space in the layout, so rows line up whether or not they are
        // recommended.
        if (responseBean.getIsRecommed() == 1) {
            recommend.setVisibility(View.VISIBLE);
        } else {//isRecommed   0 不推荐
            recommend.setVisibility(View.INVISIBLE);
        }
        timeText.setVisibility(View.VISIBLE);
        timeText.setText(responseBean.getTime());
        // The listener is on the listVideoItem layout, so a tap anywhere on the row counts. It
        // captures this bind's responseBean.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or zero-length token counts as logged out and leads to LoginActivity
                // instead of the detail screen.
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
