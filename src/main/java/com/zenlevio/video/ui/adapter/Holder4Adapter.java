/*
 * Shows recommendation items as RecyclerView rows and routes taps on them. onCreateViewHolder
 * inflates holder_item4, and the ViewHolder binds its views by id. onBindViewHolder fills the
 * image, title, subscriber count, text, update time and price from the item at that position, then
 * sets a click handler. A tap checks for a stored user token: without one it opens login, and with
 * one it opens video detail for video items or the column page for the rest. The adapter reads the
 * list it was given directly and keeps no copy of it.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.RecommendBean;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.SubSpecialColumnActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.widget.RatioImageView;

import java.util.List;

public class Holder4Adapter extends RecyclerView.Adapter<Holder4Adapter.ViewHolder> {

    private Context mContext;
    /**
     * This list is shared with the caller, and getItemCount and every bind read it directly, so
     * the caller must notify the adapter after changing it.
     */
    List<RecommendBean.ResponseBean.ListBeanX> list;

    public Holder4Adapter(Context context, List<RecommendBean.ResponseBean.ListBeanX> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_item4, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // crossFade(300) fades the loaded image in over 300 ms instead of swapping it in at once.
        Glide.with(mContext).load(list.get(position).getImgUrl()).crossFade(300).into(holder.mIvContentImg);
        // The subscriber count and the update time each get a fixed Chinese suffix appended after
        // the value.
        holder.mTvNumber.setText(list.get(position).getNum() + "人订阅");
        holder.mTvContent.setText(list.get(position).getDetail());
        holder.mTvTime.setText(list.get(position).getTime() + "更新");
        // Concatenating with "" turns whatever getMiaoZhao returns into text, so a null shows as
        // "null" instead of throwing.
        holder.mTvTitle2.setText(list.get(position).getMiaoZhao() + "" );
        holder.mTvTitle.setText(list.get(position).getName());
        // The price is written only for items with isMoney == 1. When isMinMoney is also 1,
        // minMoney is shown instead of money, for example "￥9.9" rather than "￥19.9". Free items
        // clear it, so a recycled row shows no stale price.
        if (list.get(position).getIsMoney() == 1) {
            if (list.get(position).getIsMinMoney() == 1) {
                holder.mTvPrice.setText("￥" + list.get(position).getMinMoney());
            } else {
                holder.mTvPrice.setText("￥" + list.get(position).getMoney());
            }
        } else {
            holder.mTvPrice.setText("");
        }
        // The listener captures the position at bind time and looks the item up again when tapped.
        // A recycled row gets a new listener on every bind, which replaces the old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isVideo is 1, the item's id is sent as videoId along with its columnId. Any
                // other value sends the item's own id as the columnId for the column page.
                if (list.get(position).getIsVideo() == 1) {
                    // TextUtils.isEmpty treats both a null token and a zero-length token as logged
                    // out, which sends the user to LoginActivity instead.
                    if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("videoId", list.get(position).getId());
                        intent.putExtra("columnId", list.get(position).getColumnId());
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } else {
                    if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {

                        Intent intent = new Intent(mContext, SubSpecialColumnActivity.class);
                        intent.putExtra("columnId", list.get(position).getId());
                        mContext.startActivity(intent);

                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are package-private so the binder can assign them. ButterKnife.bind in the
     * constructor fills them before onCreateViewHolder returns the holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_contentImg)
        RatioImageView mIvContentImg;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_number)
        TextView mTvNumber;
        @Bind(R.id.tv_title2)
        TextView mTvTitle2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
