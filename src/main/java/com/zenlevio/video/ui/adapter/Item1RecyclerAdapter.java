/*
 * Shows recommended videos as a cover image and title, and each cover opens the video detail
 * screen. convert runs once per bound row: it loads the cover with Glide, shows the recommend
 * label when isRecommed is 1, and attaches a click handler that passes the item's id and columnId.
 * Unlike Holder4Adapter and ListVideoAdapter, this tap does not check for a login token.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.RecommendBean;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class Item1RecyclerAdapter extends RecyclerAdapter<RecommendBean.ResponseBean.ListBeanX> {
    public Item1RecyclerAdapter(Context context, int layoutId, List<RecommendBean.ResponseBean.ListBeanX> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final RecommendBean.ResponseBean.ListBeanX videoBean) {
        ImageView mImageCollect = holder.getView(R.id.image_collect);
        TextView recommend = holder.getView(R.id.text_collect);
        Glide.with(mContext).load(videoBean.getImgUrl()).into(mImageCollect);
        // Only the value 1 changes the label's visibility here. Any other value leaves the label
        // as the layout or an earlier bind left it.
        if (videoBean.getIsRecommed()==1) {
            recommend.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.title_collect, videoBean.getName());
        // The listener is set on the cover image rather than on the row view, so the cover is the
        // tap target. It captures this bind's videoBean.
        mImageCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                intent.putExtra("videoId",videoBean.getId());
                intent.putExtra("columnId", videoBean.getColumnId());
                mContext.startActivity(intent);
            }
        });
    }
}
