/*
 * Fills each row with one bill record. It shows a withdrawal or recharge label, the amount, the
 * balance, the time and, for withdrawals only, a coloured review state. A long press asks for
 * confirmation and then has the hosting BillListActivity delete the record through its network
 * load method.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevio.video.R;
import com.zenlevio.video.model.BillListBean;
import com.zenlevio.video.ui.activity.BillListActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.ui.SweetsAlertDialog;
import com.meikoz.core.util.DateUtils;

import java.util.List;

public class BillListAdapter extends RecyclerAdapter<BillListBean.ResponseBean> {

    public BillListAdapter(Context context, int layoutId, List<BillListBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final BillListBean.ResponseBean responseBean) {
        RelativeLayout rlBillrecord = holder.getView(R.id.rlBillrecord);
        TextView state = holder.getView(R.id.bill_state);
        // Type 0 is labelled as a withdrawal ("提现"), and every other type as a recharge ("充值").
        holder.setText(R.id.bill_tag, responseBean.getType() == 0 ? "提现" : "充值");
        // The "+" sign is added for every type, withdrawals included.
        holder.setText(R.id.recharge_money, "+" + responseBean.getMoney());
        holder.setText(R.id.balance, "余额：" + responseBean.getYue());
        holder.setText(R.id.bill_time, DateUtils.millis2String(responseBean.getCreateTime()));

        // Review state applies only to type 0. Flag 0 shows failure in red, 1 shows success in
        // green and 2 shows pending in amber. Any other flag leaves the state view visible with
        // text and colour from a previous bind.
        if(responseBean.getType() == 0){
            state.setVisibility(View.VISIBLE);

            if(responseBean.getFlag() == 0){
                state.setText("(审核失败)");
                state.setTextColor(Color.parseColor("#DA4C3D"));
            } else if (responseBean.getFlag() == 1){
                state.setText("(审核成功)");
                state.setTextColor(mContext.getResources().getColor(R.color.color_38d46f));
            } else if(responseBean.getFlag() == 2){
                state.setText("(审核中)");
                state.setTextColor(Color.parseColor("#ECBB1A"));
            }
        } else {
            state.setVisibility(View.GONE);
        }

        // Returning true from onLongClick consumes the long press, so no ordinary click follows
        // it.
        rlBillrecord.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                SweetsAlertDialog.Builder builder = new SweetsAlertDialog.Builder(mContext);
                builder.setMessage("您确定要删除吗");
                builder.setCancelable(true).setPositiveButton("确认", new SweetsAlertDialog.OnDialogClickListener() {
                    // mContext must be a BillListActivity. The delete call goes with the stored
                    // token and this record's id; the list reloads once it succeeds.
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        ((BillListActivity) mContext).onLoadNetworkData(PreferenceUtils.getString(mContext, "userToken"), responseBean.getId());
                    }

                });
                builder.show();
                return true;
            }
        });
    }
}
