/*
 * Shows a play list of audio items parsed from a JSON intent extra, and on a row tap closes itself
 * and asks the shared audio service to open that row. The pop window and its service are taken
 * from the application object, so they must exist before this screen starts.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.IAudioPlayerService;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.ui.adapter.AudioAdapter;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AudioListAcvitity extends BaseMiniActivity {
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MiniAudioPopWindow mMiniAudioPopWindow;
    private IAudioPlayerService mService;
    private int mPosition;
    private List<MediaItemBean.ListBean> mAudioList = new ArrayList<>();
    private MediaItemBean mMediaItemBean;
    private String mJson;

    @Override
    protected int getLayoutResource() {

        return R.layout.activity_audio_list;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        MyApplication application = (MyApplication)getApplication();
        mMiniAudioPopWindow = application.mMiniAudioPopWindow;
        // The service is read once here, so later taps use the one the pop window held when this
        // screen started.
        mService = mMiniAudioPopWindow.mService;
        mTitleName.setText("播放列表");
        mJson = getIntent().getStringExtra("json");
        // Copies the JSON string to the shared pop window, replacing what it held, even when the
        // extra is null.
        mMiniAudioPopWindow.json = mJson;
        mPosition = getIntent().getIntExtra("position", 0);

        // With no JSON the list stays the empty ArrayList from the field, so no rows appear.
        if (mJson!=null){
            mMediaItemBean = new Gson().fromJson(mJson, MediaItemBean.class);

            mAudioList = mMediaItemBean.getAudioList();


        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The position extra, 0 when absent, is handed to the adapter along with the list.
        AudioAdapter audioAdapter = new AudioAdapter(this,R.layout.item_audio,mAudioList,mPosition);

        mRecyclerView.setAdapter(audioAdapter);

        audioAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // finish only schedules the close, so the service call below still runs.
                AudioListAcvitity.this.finish();
                try {
                    // The tapped row index is passed to the service as is.
                    mService.openAudio(position);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

    }

    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }
}
