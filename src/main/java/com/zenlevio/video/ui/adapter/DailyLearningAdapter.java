/*
 * Shows a mixed daily-learning list: items with flag 1 become audio rows and all others become
 * video rows, each with its own layout and holder. An audio row shows the cover, title and name,
 * and shows a pause icon when the app-wide mini audio service is playing that item's id. Taps on
 * an audio row go to the AudioItemListener with an index counted among audio rows only. A video
 * row sets up an embedded list-mode player with the item's URL and a stretched thumbnail.
 * getItemViewType and onCreateViewHolder must agree on the flag-to-type mapping, and
 * onBindViewHolder picks its branch by holder class.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.mediaplayer.videoplayer.BigVideoPlayer;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.DailyLearningBean;

import java.util.List;

public class DailyLearningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private AudioItemListener mListener;
    private List<DailyLearningBean.ResponseBean> learningBeen;
    /**
     * The application object is kept so that binding can reach the shared mini audio pop window
     * and its playback service.
     */
    private MyApplication mMyApplication;
    public static final int TYPE_AUDIO =1;
    public static final int TYPE_VIDEO =2;


    public DailyLearningAdapter(Activity mContext, List<DailyLearningBean.ResponseBean> learningBeen,AudioItemListener mListener) {
        this.mContext = mContext;
        this.learningBeen = learningBeen;
        this.mListener=mListener;
        // An Activity is required so the application can be fetched. The cast throws
        // ClassCastException if the application is not a MyApplication.
        mMyApplication=(MyApplication)mContext.getApplication();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_AUDIO, including an unexpected value, inflates a video
        // row.
        if(viewType==TYPE_AUDIO){
            return new AudioHolder(LayoutInflater.from(mContext).inflate(R.layout.learn_audio_item, parent, false));
        }else{
            return new VideoHolder(LayoutInflater.from(mContext).inflate(R.layout.learn_video_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof AudioHolder){
            AudioHolder audioHolder= (AudioHolder) holder;
            Glide.with(mContext).load(learningBeen.get(position).getImgUrl()).into(audioHolder.iv_audio_img);
            audioHolder.tv_audi_describe.setText(learningBeen.get(position).getTitle());
            audioHolder.tv_audio_name.setText(learningBeen.get(position).getName());
            try {
                // The service may be absent, so it is checked first. The play icon is changed only
                // while something is playing. Any exception from these lookups, such as a null
                // audio id, is printed, and binding continues.
                if (mMyApplication.mMiniAudioPopWindow.mService != null) {
                    if (mMyApplication.mMiniAudioPopWindow.mService.isPlaying()) {
                        if (mMyApplication.mMiniAudioPopWindow.mService.audioId()
                                .equals(learningBeen.get(position).getId())) {
                            audioHolder.iv_start_pause.setImageResource(R.mipmap.img_learn_pause);
                        } else {
                            audioHolder.iv_start_pause.setImageResource(R.mipmap.img_learn_start);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the last row hides its bottom divider view.
            if(position==learningBeen.size()-1){
                audioHolder.v_bott.setVisibility(View.GONE);
            }
            // The listeners get the row's place among the audio rows (flag 1) as it was at bind
            // time: the activity indexes its audio-only list with it.
            int audioRows = 0;
            // Example: for flags [2, 1, 2, 1], the row at position 3 has one audio row before it,
            // so it reports index 1.
            for (int i = 0; i < position; i++) {
                if (learningBeen.get(i).getFlag() == 1) {
                    audioRows++;
                }
            }
            final int audioPosition = audioRows;
            audioHolder.ll_audioitemroot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {mListener.onItemClickListener(audioPosition);
                }
            });
            audioHolder.tv_audi_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDraft(audioPosition);
                }
            });

        }else{
            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.tv_video_name.setText(learningBeen.get(position).getName());
            videoHolder.tv_video_describe.setText(learningBeen.get(position).getTitle());
            // The player gets the list screen layout and an empty title. The thumbnail's scale
            // type is set to FIT_XY before Glide loads the cover into it.
            videoHolder.player.setUp( learningBeen.get(position).getUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            videoHolder.player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(learningBeen.get(position).getImgUrl()).into(videoHolder.player.thumbImageView);
            if(position==learningBeen.size()-1){
                videoHolder.v_bott.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return learningBeen.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Flag 1 means audio; every other flag value, including 0 and 2, maps to video.
        return learningBeen.get(position).getFlag() == 1 ? TYPE_AUDIO : TYPE_VIDEO;

    }
    class AudioHolder extends RecyclerView.ViewHolder {

        ImageView iv_audio_img;
        LinearLayout ll_audioitemroot;
        ImageView iv_start_pause;
        TextView tv_audio_name;
        TextView tv_audi_describe;
        TextView tv_audi_see;
        View v_bott;
        /**
         * Each view is looked up once when the holder is created, so each bind only sets content.
         */
        public AudioHolder(View itemView) {
            super(itemView);
            iv_audio_img=(ImageView)itemView.findViewById(R.id.iv_audio_img);
            ll_audioitemroot=(LinearLayout)itemView.findViewById(R.id.ll_audioitemroot);
            iv_start_pause=(ImageView)itemView.findViewById(R.id.iv_start_pause);
            tv_audio_name=(TextView)itemView.findViewById(R.id.tv_audio_name);
            tv_audi_describe=(TextView)itemView.findViewById(R.id.tv_audi_describe);
            tv_audi_see=(TextView)itemView.findViewById(R.id.tv_audi_see);
            v_bott=itemView.findViewById(R.id.v_bott);
        }


    }
    class VideoHolder extends RecyclerView.ViewHolder {

        TextView tv_video_name;
        TextView tv_video_describe;
        BigVideoPlayer player;
        View v_bott;
        public VideoHolder(View itemView) {
            super(itemView);
            player = (BigVideoPlayer) itemView.findViewById(R.id.player_list_video);
            tv_video_name = (TextView) itemView.findViewById(R.id.tv_video_name);
            tv_video_describe = (TextView) itemView.findViewById(R.id.tv_video_describe);
            v_bott=itemView.findViewById(R.id.v_bott);
        }
    }
    /**
     * Both callbacks get the tapped item's position among the audio items (flag 1).
     */
    public interface AudioItemListener{
        /**
         * Called when the row root is tapped.
         */
        void onItemClickListener(int position);
        /**
         * Called when the tv_audi_see text is tapped.
         */
        void onDraft(int position);
    }
}
