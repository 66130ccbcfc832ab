/*
 * Lists system messages, marks unread ones with a red icon, and handles two gestures on each row.
 * A tap opens SystemMsgActivity with the message id, the name and createTime as a string. A long
 * press asks for confirmation; on confirm it calls deleteSysMsg on the hosting context with the
 * stored user token and the message id. The confirm handler casts mContext to
 * SystemMessageActivity, so the adapter must be created with that activity as its context.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlevio.video.R;
import com.zenlevio.video.model.MessageBean;
import com.zenlevio.video.ui.activity.SystemMessageActivity;
import com.zenlevio.video.ui.activity.SystemMsgActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.ui.SweetsAlertDialog;
import com.meikoz.core.util.DateUtils;

import java.util.List;

public class MessageAdapter extends RecyclerAdapter<MessageBean.ResponseBean> {
    public MessageAdapter(Context context, int layoutId, List<MessageBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final MessageBean.ResponseBean responseBean) {
        LinearLayout linearLayout = holder.getView(R.id.con_layout);
        ImageView imageView = holder.getView(R.id.message_image);

        // isRead 0 means unread and gets the red icon; every other value shows the plain icon.
        if (responseBean.getIsRead()==0){
            imageView.setImageResource(R.mipmap.img_sys_msg_red);
        }else{
            imageView.setImageResource(R.mipmap.img_sys_msg);
        }
        holder.setText(R.id.message_title, responseBean.getName());
        // trim drops leading and trailing whitespace from the body before it is shown. getMessage
        // must not return null here, since trim would throw on null.
        holder.setText(R.id.message_con, responseBean.getMessage().trim());
        holder.setText(R.id.message_time, DateUtils.getStrTime(String.valueOf(responseBean.getCreateTime())));
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SystemMsgActivity.class);
                intent.putExtra("id", responseBean.getId());
                intent.putExtra("name", responseBean.getName());
                // createTime is sent as a String, so the receiving screen has to read it with
                // getStringExtra.
                intent.putExtra("createTime", responseBean.getCreateTime() + "");
                mContext.startActivity(intent);
            }
        });
        linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The dialog sets only a confirm button. Because it is cancelable, closing it with
                // back or a tap outside deletes nothing.
                SweetsAlertDialog.Builder builder = new SweetsAlertDialog.Builder(mContext);
                builder.setMessage("您确定要删除吗");
                builder.setCancelable(true)
                        .setPositiveButton("确认", new SweetsAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                ((SystemMessageActivity)mContext).deleteSysMsg(PreferenceUtils.getString(mContext, "userToken"), responseBean.getId());
                            }
                        });
                builder.show();
                // Returning true consumes the long press, so the row's click listener does not
                // also fire when the finger lifts.
                return true;
            }
        });
    }
}
