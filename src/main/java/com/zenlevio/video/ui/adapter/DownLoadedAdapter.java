/*
 * Lists downloaded audio files, one row each. A row shows the name, a duration read by briefly
 * preparing a MediaPlayer on the file, the file size and the stored audio status. The item the
 * mini audio service is playing is highlighted. Row taps go to DownLoadListener with the position
 * captured at bind time. The adapter holds the caller's list reference, so the caller must notify
 * the adapter after changing that list.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.utils.CommonUtils;
import com.zenlevio.video.utils.FileHelper;

import java.util.List;

public class DownLoadedAdapter extends RecyclerView.Adapter<DownLoadedAdapter.ViewHolder>{
    private Activity mContext;
    private List<MediaItemBean.ListBean> mMediaItem;
    private MyApplication mMyApplication;
    public DownLoadedAdapter(Activity context, List<MediaItemBean.ListBean> mediaItem, DownLoadListener mDownLoadListener) {
        mContext=context;
        mMediaItem=mediaItem;
        this.mDownLoadListener=mDownLoadListener;
        mMyApplication=(MyApplication)context.getApplication();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.down_loaded_item,parent,false);
        return new ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvAudioame.setText(mMediaItem.get(position).getName());
        // A new player is created on each bind only to read the duration, and it is released right
        // after the read.
        MediaPlayer mediaPlayer=new MediaPlayer();

        // If setDataSource or prepare throws, the error is printed, and the code still goes on to
        // read the duration and release the player.
        try {
            mediaPlayer.setDataSource(mMediaItem.get(position).getData());
            mediaPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }

        int duration = mediaPlayer.getDuration();
        // getDuration returns milliseconds, and that is what is passed to the formatter.
        String durationText = CommonUtils.stringForTime(duration);
        mediaPlayer.release();
        // The info line joins the duration with the size of the file at getData(). That value is
        // used as a file path here and as the player's data source above.
        holder.mTvInfo.setText("时长："+durationText+"  "+ FileHelper.getAutoFileOrFilesSize(mMediaItem.get(position).getData()));
        holder.mTvPlayDuration.setText(mMediaItem.get(position).getAudioStatus());
        // Playing item: green name and playing icon. Other items, and every item while the
        // service is absent or idle: #333333 and the played icon.
        try {
            // The service's audio id is compared with the bean's id. Any exception here, such as a
            // null id, is printed and leaves the row's icon and colour as they were.
            if (mMyApplication.mMiniAudioPopWindow.mService != null && mMyApplication.mMiniAudioPopWindow.mService.isPlaying()) {
                    if (mMyApplication.mMiniAudioPopWindow.mService.audioId()
                            .equals(mMediaItem.get(position).getId())) {
                             holder.mIvAudioImg.setImageResource(R.mipmap.img_downplay_ing);
                            holder.mTvAudioame.setTextColor(Color.parseColor("#39D167"));
                       } else {
                             holder.mIvAudioImg.setImageResource(R.mipmap.img_downplay_ed);
                            holder.mTvAudioame.setTextColor(Color.parseColor("#333333"));
                    }
            } else {
                holder.mIvAudioImg.setImageResource(R.mipmap.img_downplay_ed);
                holder.mTvAudioame.setTextColor(Color.parseColor("#333333"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound.
                mDownLoadListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMediaItem.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_audioImg)
        ImageView mIvAudioImg;
        @Bind(R.id.tv_PlayDuration)
        TextView mTvPlayDuration;
        @Bind(R.id.tv_audioame)
        TextView mTvAudioame;
        @Bind(R.id.tv_info)
        TextView mTvInfo;
        @Bind(R.id.ll_item)
        LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated ViewBinder for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
    public interface DownLoadListener{
        void onItemClick(int position);
    }
    /**
     * Assigned in the constructor but public, so it can be replaced. onBindViewHolder's click
     * handler calls it, so it must be non-null before a row is tapped.
     */
    public DownLoadListener mDownLoadListener;
}
