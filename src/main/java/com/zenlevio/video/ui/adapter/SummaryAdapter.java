/*
 * Fills rows of a teacher's other videos with a thumbnail, a recommend label and a title, and
 * turns a tap on the thumbnail into an app broadcast. The adapter does not navigate itself: it
 * sends an Intent with the action "broadcast" carrying the tapped video's videoId and columnId.
 * How the app reacts is left to whatever receiver is registered for that action.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.VideoDetailBean;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class SummaryAdapter extends RecyclerAdapter<VideoDetailBean.ResponseBean.TeacherOtherVideoBean> {
    public SummaryAdapter(Context context, int layoutId, List<VideoDetailBean.ResponseBean.TeacherOtherVideoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final VideoDetailBean.ResponseBean.TeacherOtherVideoBean teacherOtherVideoBean) {
        // Views come through the holder's getView, so the layout passed as layoutId must contain
        // image_summary, recommend_summary and title_summary.
        ImageView imageView=holder.getView(R.id.image_summary);
        TextView textView=holder.getView(R.id.recommend_summary);
        Glide.with(mContext).load(teacherOtherVideoBean.getImgUrl()).into(imageView);
        // Only the value 1 makes the recommend label visible; a reused row hides it otherwise.
        if (teacherOtherVideoBean.getIsRecommed()==1){
            textView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space in the layout, so the row's size does not change
            // between recommended and other videos.
            textView.setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.title_summary,teacherOtherVideoBean.getName());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent("broadcast");
                intent.putExtra("videoId", teacherOtherVideoBean.getId());
                intent.putExtra("columnId",teacherOtherVideoBean.getColumnId());
                mContext.sendBroadcast(intent);
            }
        });

    }
}
