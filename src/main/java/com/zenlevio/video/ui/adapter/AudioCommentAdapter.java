/*
 * Shows a list of CommentBean.ResponseBean comments in the comment_item layout and opens the
 * detail screen when a row is tapped. onCreateViewHolder inflates the row, and the ViewHolder
 * constructor has ButterKnife fill its fields. onBindViewHolder copies one comment's nickname,
 * hospital, text, time, reply count, star rating and avatar into those fields. A tap sends the
 * whole comment and the constructor's flag to SecondCommentActivity.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.CommentBean;
import com.zenlevio.video.ui.activity.SecondCommentActivity;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.circleimage.YStarView;
import com.meikoz.core.util.DateUtils;

import java.util.List;

public class AudioCommentAdapter extends RecyclerView.Adapter<AudioCommentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Not read here; it is passed unchanged to SecondCommentActivity as the "flag" extra.
     */
    private String flag;
    /**
     * The caller's list is read directly on every bind and count. If the list changes, the caller
     * must notify the adapter for rows to match.
     */
    private List<CommentBean.ResponseBean> commentLists;


    public AudioCommentAdapter(Context context, List<CommentBean.ResponseBean> list, String flag) {
        this.mContext = context;
        this.flag = flag;
        this.commentLists = list;
    }

    @Override
    public AudioCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.comment_item, parent, false);
        return new AudioCommentAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AudioCommentAdapter.ViewHolder holder, final int position) {
        holder.mDoctorName.setText(commentLists.get(position).getNickName());
        holder.mHospitalName.setText(commentLists.get(position).getHospital());
        holder.mCommentText.setText(commentLists.get(position).getMessage());
        // createTime is in milliseconds, and DateUtils.millis2String turns it into display text.
        holder.mTextTimes.setText(DateUtils.millis2String(commentLists.get(position).getCreateTime()));
        // Appending "" makes a String. setText(int) would treat the number as a string resource id
        // and fail or show the wrong text.
        holder.mTextCommentNum.setText(commentLists.get(position).getMessageNum() + "");
        // The star view is reset on every bind: five stars, no user change and no half stars, so
        // the rating shows as whole stars.
        holder.mStarNum.setStarCount(5);
        holder.mStarNum.setChange(false);
        holder.mStarNum.setHalf(false);
        holder.mStarNum.setRating(commentLists.get(position).getGradeNum());
        Glide.with(mContext).load(commentLists.get(position).getHeadImgUrl()).placeholder(R.mipmap.img_headimg).into(holder.mCommentImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SecondCommentActivity.class);
                // The whole comment bean travels as one extra under "serialize" for the next
                // screen to read.
                intent.putExtra("serialize", commentLists.get(position));
                intent.putExtra("flag", flag);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentLists.size();
    }


    /**
     * Fields are package-visible so the generated binder can assign them. They are valid only
     * after ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.comment_image)
        CircleImageView mCommentImage;
        @Bind(R.id.doctor_name)
        TextView mDoctorName;
        @Bind(R.id.hospital_name)
        TextView mHospitalName;
        @Bind(R.id.star_num)
        YStarView mStarNum;
        @Bind(R.id.comment_text)
        TextView mCommentText;
        @Bind(R.id.text_times)
        TextView mTextTimes;
        @Bind(R.id.text_comment_num)
        TextView mTextCommentNum;
        @Bind(R.id.comment_item)
        LinearLayout mCommentItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
