/*
 * Lists audio items by name and marks the one the mini player's service is playing. Each bind sets
 * the title and a tap handler, then asks the application's mini audio pop window service whether
 * it is playing and which audio id it holds. The matching row gets the play image and a green
 * title, and the others get the pause image and grey. Taps are passed to the AudioItemClick given
 * at construction.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.model.RecommendBean;

import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioListViewHolder> {

    private Activity mContext;
    private List<RecommendBean.ResponseBean.ListBeanX.ListBean> list;
    private AudioItemClick mAudioItemClick;
    /**
     * The constructor casts the Activity's application to MyApplication. Any other Application
     * type throws ClassCastException here.
     */
    private final MyApplication mMyApplication;

    public AudioListAdapter(Activity context, List<RecommendBean.ResponseBean.ListBeanX.ListBean> list, AudioItemClick mAudioItemClick) {
        this.mAudioItemClick = mAudioItemClick;
        this.mContext = context;
        this.list = list;
        this.mMyApplication = (MyApplication) context.getApplication();
    }


    @Override
    public AudioListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.audio_list_item, parent, false);
        return new AudioListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AudioListViewHolder holder, final int position) {
        holder.tv_audio_title.setText(list.get(position).getName() + "");
        // 点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position and the item's id to the callback, which must not be
                // null.
                mAudioItemClick.onClickitem(position, list.get(position).getId());
            }
        });

        // 改变图标
        try {
            // Only when a service exists and is playing are the icon and colour set. Otherwise the
            // row keeps whatever the layout or a previous bind gave it.
            if (mMyApplication.mMiniAudioPopWindow.mService != null) {
                if (mMyApplication.mMiniAudioPopWindow.mService.isPlaying()) {
                    // A string comparison of the service's current audio id with this row's id.
                    // For example, if the service holds id "42", only the row whose getId() is
                    // "42" turns green.
                    if (mMyApplication.mMiniAudioPopWindow.mService.audioId().equals(list.get(position).getId())) {
                        holder.iv_doctor_headimg.setImageResource(R.mipmap.img_audio_play);
                        holder.tv_audio_title.setTextColor(Color.parseColor("#33ce00"));
                    } else {
                        holder.iv_doctor_headimg.setImageResource(R.mipmap.img_audio_pause);
                        holder.tv_audio_title.setTextColor(Color.parseColor("#666666"));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the checks above is printed and the row keeps only its title. This
            // includes a null pop window or a null audioId.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AudioListViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_doctor_headimg;
        TextView tv_audio_title;

        public AudioListViewHolder(View itemView) {
            super(itemView);
            tv_audio_title = (TextView) itemView.findViewById(R.id.tv_audio_title);
            iv_doctor_headimg = (ImageView) itemView.findViewById(R.id.iv_doctor_headimg);
        }
    }

    /**
     * Implemented by the host to handle a row tap. It receives the row's adapter position and the
     * item id.
     */
    public interface AudioItemClick {
        void onClickitem(int position, String id);
    }
}
