/*
 * Shows one received reply in each row: the reply text, a line built from the commenter's name and
 * the column, and the original comment beneath it.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;

import com.zenlevio.video.R;
import com.zenlevio.video.model.ReceivedCommentBean;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * @Description: 收到的评论
 */

public class ReceivedCommentAdapter extends RecyclerAdapter<ReceivedCommentBean.ResponseBean> {
    public ReceivedCommentAdapter(Context context, int layoutId, List<ReceivedCommentBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ReceivedCommentBean.ResponseBean responseBean) {
        holder.setText(R.id.tv_commenthuifu,responseBean.getMyMessage());
        // Name and column are joined by concatenation, so a null from either getter prints as the
        // text "null".
        holder.setText(R.id.tv_pop_comment,responseBean.getName()+"评论了你在《"+responseBean.getColumn()+"》下的评论：");
        holder.setText(R.id.tv_yuan_comment,responseBean.getMessage());
    }
}
