/*
 * RecyclerView adapter for an audio list, one row per list entry, showing duration, update time
 * and title. Each row is marked as downloaded when a completed download record carries its id, and
 * highlighted when the service held by the shared MiniAudioPopWindow in MyApplication is playing
 * that id. Taps on the row, download icon and transcript icon go to AudioItemListener with the
 * row's position and id. Play state and downloads are read only at bind time, so a redraw needs
 * setDownloadItems or another notify call.
 */
package com.zenlevio.video.model;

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
import com.zenlevio.video.download.DownloadItem;
import com.meikoz.core.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.entity.DownloadFlag;

public class AudioListFragAdapter extends RecyclerView.Adapter<AudioListFragAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * Held by reference, not copied; getItemCount reads its size directly, so a caller that
     * changes it must notify the adapter.
     */
    List<AudioBean.ResponseBean.ListBean> mAudioLists;
    AudioItemListener mAudioItemListener;
    /**
     * The adapter's own list; setDownloadItems replaces its contents instead of keeping the
     * caller's list.
     */
    private List<DownloadItem> downloadBeens;
    /**
     * The activity's application is cast to MyApplication, so any other application class fails
     * here with a ClassCastException.
     */
    private MyApplication mMyApplication;

    public AudioListFragAdapter(Activity context, List<AudioBean.ResponseBean.ListBean> audioLists, AudioItemListener listener) {
        this.mContext = context;
        this.mAudioLists = audioLists;
        this.mAudioItemListener = listener;
        downloadBeens = new ArrayList<>();
        mMyApplication = (MyApplication) context.getApplication();
    }

    /**
     * The list is cleared before the new items are added, so it holds only the latest set; then
     * every row is rebound.
     */
    public void setDownloadItems(List<DownloadItem> downloadBeen){
        downloadBeens.clear();
        downloadBeens.addAll(downloadBeen);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.audio_list_frag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_duration.setText("时长：" + mAudioLists.get(position).getTime());
        // createTime is turned into a string first because DateUtils.getStrTwoTime takes a string.
        holder.tv_time.setText("更新时间：" + DateUtils.getStrTwoTime(String.valueOf(mAudioLists.get(position).getCreateTime())));
        holder.tv_title.setText(mAudioLists.get(position).getName());
        // a reused row starts without the mark of the audio it showed before
        holder.iv_download.setImageResource(R.mipmap.img_down);
        // Only records flagged COMPLETED whose extra1 equals this row's id switch the icon;
        // several matching records give the same result, and unfinished ones leave the default
        // icon.
        for (DownloadItem downloadBean : downloadBeens){
            // extra1 是下载记录的音频 id
            if (downloadBean.record.getFlag() == DownloadFlag.COMPLETED && mAudioLists.get(position).getId().equals(downloadBean.record.getExtra1())){
                holder.iv_download.setImageResource(R.mipmap.img_down_complete);
            }
        }

        // While the service is playing, the row whose id matches gets a green (#39D167) title and
        // a pause icon; other rows, and every row while nothing plays, get #333333 and a play
        // icon. Any exception, remote or otherwise, leaves the row as it was bound.
        try {
            // Both the connected-service check and isPlaying must hold before any id is compared.
            if (mMyApplication.mMiniAudioPopWindow.mService != null && mMyApplication.mMiniAudioPopWindow.mService.isPlaying()){
                if (mMyApplication.mMiniAudioPopWindow.mService.audioId().equals(mAudioLists.get(position).getId())){
                    holder.iv_startpause.setImageResource(R.mipmap.img_culumn_pause);
                    holder.tv_title.setTextColor(Color.parseColor("#39D167"));
                }else{
                    holder.iv_startpause.setImageResource(R.mipmap.img_culumn_play);
                    holder.tv_title.setTextColor(Color.parseColor("#333333"));

                }
            }else {
                holder.iv_startpause.setImageResource(R.mipmap.img_culumn_play);
                holder.tv_title.setTextColor(Color.parseColor("#333333"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Position and id are the ones this row was last bound with, and each tap hands both to
        // the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAudioItemListener.itemOnClick(position,mAudioLists.get(position).getId());
            }
        });
        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAudioItemListener.onDownLoad(position, mAudioLists.get(position).getId());
            }
        });
        holder.iv_wengao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAudioItemListener.onWengao(position, mAudioLists.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAudioLists.size();
    }

    /**
     * Three row actions, each given the row position and the audio id.
     */
    public  interface AudioItemListener{
        void itemOnClick(int position, String id);
        void onDownLoad(int position, String id);
        void onWengao(int position, String id);
    }

    /**
     * Looks up the six row views once per inflated row so binding reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_duration;
        ImageView iv_wengao;
        ImageView iv_download;
        ImageView iv_startpause;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            iv_wengao = (ImageView) itemView.findViewById(R.id.iv_wengao);
            iv_download = (ImageView) itemView.findViewById(R.id.iv_download);
            iv_startpause = (ImageView) itemView.findViewById(R.id.iv_startpause);
        }
    }
}
