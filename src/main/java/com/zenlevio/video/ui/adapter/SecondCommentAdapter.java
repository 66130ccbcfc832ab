/*
 * Fills each reply row with the author's avatar, loaded through ImageLoader's displayCricleImage,
 * along with the nickname, hospital field, message and a time string built from createTime.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zenlevio.video.R;
import com.zenlevio.video.app.ImageLoader;
import com.zenlevio.video.model.SecondCommentBean;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.util.DateUtils;

import java.util.List;

public class SecondCommentAdapter extends RecyclerAdapter<SecondCommentBean.ResponseBean> {
    public SecondCommentAdapter(Context context, int layoutId, List<SecondCommentBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, SecondCommentBean.ResponseBean responseBean) {
        ImageView comment_image=holder.getView(R.id.comment_image);
        // The avatar loads through the ImageLoader singleton into the comment_image view found in
        // this row.
        ImageLoader.getInstance().displayCricleImage(mContext, responseBean.getHeadImgUrl(), comment_image);
        holder.setText(R.id.doctor_name,responseBean.getNickName());
        holder.setText(R.id.hospital_name,responseBean.getHospital());
        holder.setText(R.id.comment_text,responseBean.getMessage());
        // String.valueOf turns createTime into its decimal text before DateUtils.getStrTime
        // formats it, so getStrTime receives a string, not a number.
        holder.setText(R.id.text_times, DateUtils.getStrTime(String.valueOf(responseBean.getCreateTime())));
    }
}
