/*
 * Binds one saved-video entry to each row of a RecyclerView list. The RecyclerAdapter base calls
 * convert with each item; convert fills the thumbnail, time, title and tag from the entry's video,
 * or blanks them when the entry has none. It also wires two gestures on the row container. A tap
 * opens video detail when a user token is stored, and the login screen otherwise. A long press
 * asks for confirmation, then passes the entry's id to the hosting MineCollectActivity's
 * deleteItem.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.app.ImageLoader;
import com.zenlevio.video.model.MineCollectBean;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.MineCollectActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.ui.SweetsAlertDialog;

import java.util.List;

public class MineCollectAdapter extends RecyclerAdapter<MineCollectBean.ResponseBean> {

    public MineCollectAdapter(Context context, int layoutId, List<MineCollectBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final MineCollectBean.ResponseBean responseBean) {
        ImageView imageView = holder.getView(R.id.image_collect);
        RelativeLayout relaCon = holder.getView(R.id.relaCon);
        TextView time_collect = holder.getView(R.id.time_collect);
        // Image, time, title and tag come from the item's video; without one they are blank.
        if (responseBean.getVideo() != null) {
            ImageLoader.displayImage(mContext, responseBean.getVideo().getImgUrl(), imageView);
            Glide.with(mContext).load(responseBean.getVideo().getImgUrl()).into(imageView);
            time_collect.setVisibility(View.VISIBLE);
            time_collect.setText(responseBean.getVideo().getTime());
            holder.setText(R.id.title_collect, responseBean.getVideo().getName());
            TextView isRecommed = holder.getView(R.id.text_collect);
            // The tag shows only when isRecommed is exactly 1. Any other value hides it with
            // INVISIBLE, which keeps its space in the layout.
            if (responseBean.getVideo().getIsRecommed() == 1) {
                isRecommed.setVisibility(View.VISIBLE);
            } else {
                isRecommed.setVisibility(View.INVISIBLE);

            }
        } else {
            // A recycled row keeps nothing of the item it showed before.
            Glide.clear(imageView);
            // GONE removes the time view from the layout entirely, so a row with no video closes
            // the gap the time would take.
            time_collect.setVisibility(View.GONE);
            holder.setText(R.id.title_collect, "");
            holder.getView(R.id.text_collect).setVisibility(View.INVISIBLE);
        }
        // Each bind sets a new listener that replaces the one from the item this row showed
        // before. The click therefore always acts on the current responseBean.
        relaCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    // Without a video the intent carries no extras, so the detail screen opens
                    // with neither videoId nor columnId.
                    if (responseBean.getVideo() != null) {
                        intent.putExtra("videoId", responseBean.getVideoId());
                        intent.putExtra("columnId", responseBean.getVideo().getColumnId());
                    }
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });
        // Returning true marks the long press as consumed, so the ordinary click does not also
        // fire for the same gesture.
        relaCon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SweetsAlertDialog.Builder builder = new SweetsAlertDialog.Builder(mContext);
                builder.setMessage("您确定要删除吗");
                builder.setCancelable(true);
                // Only the positive button deletes. The cast requires mContext to be a
                // MineCollectActivity. deleteItem receives 0 and the entry's own getId, not its
                // videoId.
                builder.setPositiveButton("确认", new SweetsAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        ((MineCollectActivity) mContext).deleteItem(0, responseBean.getId());
                    }
                });
                builder.show();
                return true;
            }
        });
    }
}
