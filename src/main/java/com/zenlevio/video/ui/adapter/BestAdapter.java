/*
 * Fills each row with one BestBean.ResponseBean column: image, name, detail, subscriber count and
 * a price label chosen from the bean's money flags. A tap on the row opens the column screen if a
 * user token is stored, and the login screen if not.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlevio.video.R;
import com.zenlevio.video.app.ImageLoader;
import com.zenlevio.video.model.BestBean;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.SubSpecialColumnActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class BestAdapter extends RecyclerAdapter<BestBean.ResponseBean> {

    public BestAdapter(Context context, int layoutId, List<BestBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final BestBean.ResponseBean responseBean) {
        LinearLayout bestItem = holder.getView(R.id.bestItem);
        ImageView imageView = holder.getView(R.id.image_best);
        ImageView special = holder.getView(R.id.image_special);
        ImageLoader.displayImage(mContext, responseBean.getImgUrl(), imageView);
        holder.setText(R.id.best_title, responseBean.getName());
        holder.setText(R.id.best_con, responseBean.getDetail());
        // The label "已订阅 " is followed by the subscriber count.
        holder.setText(R.id.best_sub, "已订阅 " + responseBean.getNum());

        // getIsMoney() == 1 marks a paid column. Within that, getIsMinMoney() == 1 shows the
        // special badge with getMinMoney(), and otherwise getMoney() shows with no badge. For
        // example, isMoney 1, isMinMoney 1 and minMoney "9.9" give a visible badge and "￥9.9".
        if (responseBean.getIsMoney() == 1) {

            if (responseBean.getIsMinMoney() == 1) {
                special.setVisibility(View.VISIBLE);
                // If the chosen price is null, best_subs is not written and keeps the text of
                // whatever row last used this view.
                if (responseBean.getMinMoney() != null) {
                    holder.setText(R.id.best_subs, "￥" + responseBean.getMinMoney());
                }
            } else {
                special.setVisibility(View.GONE);
                if (responseBean.getMoney() != null) {
                    holder.setText(R.id.best_subs, "￥" + responseBean.getMoney());
                }
            }

        } else {
            // Free columns hide the badge and clear the price text, so a recycled paid row shows
            // no price.
            special.setVisibility(View.GONE);
            holder.setText(R.id.best_subs, "");
        }

        bestItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token check runs at tap time, not at bind time. A login after the list was
                // drawn therefore takes effect without a rebind.
                if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                    Intent intent = new Intent(mContext, SubSpecialColumnActivity.class);
                    intent.putExtra("columnId", responseBean.getId());
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

}
