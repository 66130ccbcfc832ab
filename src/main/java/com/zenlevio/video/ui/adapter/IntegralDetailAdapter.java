/*
 * Renders a points history. Each row shows the entry's title, its creation time formatted by
 * DateUtils, and the point amount with a sign chosen by flag. Flag 0 prints "- " before the amount
 * and any other value prints "+ ", so an entry with flag 0 and 20 points reads "- 20".
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;

import com.zenlevio.video.R;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.util.DateUtils;

import java.util.List;

public class IntegralDetailAdapter extends RecyclerAdapter<IntegralDetailBean.ResponseBean> {
    public IntegralDetailAdapter(Context context, int layoutId, List<IntegralDetailBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, IntegralDetailBean.ResponseBean integralDetailBean) {
        holder.setText(R.id.tv_detail, integralDetailBean.getTitle());
        // createTime is converted with String.valueOf because getStrTwoTime is given text, not a
        // number.
        holder.setText(R.id.tv_date, DateUtils.getStrTwoTime(String.valueOf(integralDetailBean.getCreateTime())));

        if (integralDetailBean.getFlag()==0){  //0减1加
            holder.setText(R.id.tv_jf, "- " + integralDetailBean.getIntegral());
        }else{
            holder.setText(R.id.tv_jf, "+ " + integralDetailBean.getIntegral());
        }

    }
}
