/*
 * Fills one comment row per response bean with the avatar, nickname, hospital, a read-only
 * five-star grade, the message, the creation time and the reply count. Tapping the row opens the
 * second-level comment screen. It passes the whole bean under "serialize" and the string "2" under
 * "flag".
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenlevio.video.R;
import com.zenlevio.video.app.ImageLoader;
import com.zenlevio.video.model.CommentBean;
import com.zenlevio.video.ui.activity.SecondCommentActivity;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.circleimage.YStarView;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.util.DateUtils;

import java.util.List;

public class CommentAdapter extends RecyclerAdapter<CommentBean.ResponseBean> {


    public CommentAdapter(Context context, int layoutResId, List<CommentBean.ResponseBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final CommentBean.ResponseBean responseBean) {
        CircleImageView comment_image = holder.getView(R.id.comment_image);
        YStarView star_num = holder.getView(R.id.star_num);
        //头像
        ImageLoader.getInstance().displayCricleImage(mContext, responseBean.getHeadImgUrl(), comment_image);
        //昵称
        holder.setText(R.id.doctor_name, responseBean.getNickName());
        //医院
        holder.setText(R.id.hospital_name, responseBean.getHospital());
        //设置满分星星
        star_num.setStarCount(5);
        //设置得分
        star_num.setRating(responseBean.getGradeNum());
        //设置能否点击
        star_num.setChange(false);
        //能否有半颗星星
        star_num.setHalf(false);
        //评论内容
        holder.setText(R.id.comment_text, responseBean.getMessage());
        //时间
        holder.setText(R.id.text_times, DateUtils.millis2String(responseBean.getCreateTime()));
        //回评论数量
        holder.setText(R.id.text_comment_num, responseBean.getMessageNum() + "");
        // The listener is attached on each bind and replaces the previous one, so a recycled row
        // always opens the comment it currently shows.
        holder.getView(R.id.comment_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SecondCommentActivity.class);
                // Passing the bean as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("serialize",responseBean);
                // The flag is sent as the String "2", not an int, so the receiving screen has to
                // read it as a String extra.
                intent.putExtra("flag","2");
                mContext.startActivity(intent);
            }
        });

    }


}
