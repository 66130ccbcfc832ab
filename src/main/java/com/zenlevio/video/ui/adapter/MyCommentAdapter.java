/*
 * Shows one comment the user wrote in each row: the comment text, a line naming the column it was
 * left under, and its star score on a MaterialRatingBar.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;

import com.zenlevio.video.R;
import com.zenlevio.video.model.ReceivedCommentBean;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyCommentAdapter extends RecyclerAdapter<ReceivedCommentBean.ResponseBean> {
    public MyCommentAdapter(Context context, int layoutId, List<ReceivedCommentBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ReceivedCommentBean.ResponseBean responseBean) {
        holder.setText(R.id.tv_title_comment,responseBean.getMyMessage());
        holder.setText(R.id.tv_my_comment,"你评论了《"+responseBean.getColumn()+"》专栏");
        MaterialRatingBar ratingBar=holder.getView(R.id.mRb_star);
        // setRating takes a float, so getStar's value is drawn as given, with no rounding or range
        // check here.
        ratingBar.setRating(responseBean.getStar());
    }
}
