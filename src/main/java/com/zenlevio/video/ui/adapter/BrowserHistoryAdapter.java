/*
 * Fills each row with one browse-history entry and its embedded video. It shows the image, a
 * recommended badge, the title and the duration. A tap passes the entry to the OnClickItemListener
 * if a user token is stored, and opens login if not. A long press confirms and then asks the
 * hosting BrowserHistoryActivity to delete the entry by its id.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.BrowseHistoryBean;
import com.zenlevio.video.ui.activity.BrowserHistoryActivity;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.ui.SweetsAlertDialog;

import java.util.List;

public class BrowserHistoryAdapter extends RecyclerAdapter<BrowseHistoryBean.ResponseBean> {
    /**
     * This listener must be set before a logged-in user taps an image, or the tap throws
     * NullPointerException.
     */
    private OnClickItemListener mOnClickItemListener;

    public BrowserHistoryAdapter(Context context, int layoutId, List<BrowseHistoryBean.ResponseBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final BrowseHistoryBean.ResponseBean responseBean) {

        TextView timeHistory = holder.getView(R.id.time_history);
        ImageView imageView = holder.getView(R.id.image_history);
        TextView recommend = holder.getView(R.id.recommend_history);

        // When the entry has no video, image, badge, title and time are not written, and the row
        // keeps what a previous bind left in those views.
        if (responseBean.getVideo() != null) {
            Glide.with(mContext).load(responseBean.getVideo().getImgUrl()).into(imageView);

            if (responseBean.getVideo().getIsRecommed() == 1) {
                recommend.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the layout, so titles line up whether or
                // not a video is recommended.
                recommend.setVisibility(View.INVISIBLE);
            }

            holder.setText(R.id.title_history, responseBean.getVideo().getName());

            timeHistory.setVisibility(View.VISIBLE);

            timeHistory.setText(responseBean.getVideo().getTime());
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                    // getAdapterPosition is read at tap time, so it reflects the row's current
                    // place. It is RecyclerView.NO_POSITION (-1) if the row is being removed.
                    mOnClickItemListener.onItemClick(holder.getAdapterPosition(),responseBean.getFlag(), responseBean.getVideoId(), responseBean.getVideo());
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        // The delete call casts mContext, so this adapter must be hosted by
        // BrowserHistoryActivity. The first argument is always 0, and the entry's own id picks the
        // record.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SweetsAlertDialog.Builder builder = new SweetsAlertDialog.Builder(mContext);
                builder.setMessage("您确定要删除吗");
                builder.setCancelable(true).setPositiveButton("确定", new SweetsAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        ((BrowserHistoryActivity) mContext).deleteItem(0, responseBean.getId());
                    }

                });
                builder.show();
                return true;
            }
        });

    }

    /**
     * Receives the tapped row's position, the entry's flag, its video id and the video bean, which
     * may be null when the entry has no video.
     */
    public interface OnClickItemListener {
        void onItemClick(int position, int flag, String videoId, BrowseHistoryBean.ResponseBean.VideoBean video);
    }

}
