/*
 * Fills each subscribed-column row with the column's image, name and detail, plus "已订阅 " followed
 * by its count. Tapping the row opens SubSpecialColumnActivity for that column.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.MineSubscribeBean;
import com.zenlevio.video.ui.activity.SubSpecialColumnActivity;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class MineSubAdapter  extends RecyclerAdapter<MineSubscribeBean.ResponseBean> {
    public MineSubAdapter(Context context, int layoutId, List<MineSubscribeBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final MineSubscribeBean.ResponseBean responseBean) {
        ImageView imageView=holder.getView(R.id.image_minesub);
        LinearLayout mineSubItem=holder.getView(R.id.mineSubItem);
        // Every displayed field is read through getColumn(), so each item must carry a non-null
        // column.
        Glide.with(mContext).load(responseBean.getColumn().getImgUrl()).into(imageView);
        holder.setText(R.id.minesub_title,responseBean.getColumn().getName());
        holder.setText(R.id.minesub_con,responseBean.getColumn().getDetail());
        // The count is joined by string concatenation, so a number prints in plain decimal after
        // the prefix and space.
        holder.setText(R.id.minesub_sub,"已订阅 "+responseBean.getColumn().getNum());
        mineSubItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,SubSpecialColumnActivity.class);
                // The extra comes from the item's own getColumnId, not from the nested column
                // object.
                intent.putExtra("columnId",responseBean.getColumnId());
                mContext.startActivity(intent);
            }
        });
    }
}
