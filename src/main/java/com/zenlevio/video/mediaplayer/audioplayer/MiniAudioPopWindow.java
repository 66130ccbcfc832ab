/*
 * A singleton that shows a mini audio bar as a PopupWindow at the bottom of an activity and drives
 * playback in AudioPlayerService through the IAudioPlayerService binder. init(activity) inflates
 * the bar and wires its clicks. bind() connects to the service, and on connection the stored json
 * and position are handed over and the bar is refreshed, so setAudioToJson and setPosition must
 * come before bind() for the first track to be right. The show methods place the window over the
 * activity's content view, and notifyChange copies title, duration, artist, play state and cover
 * from the service into the bar.
 */
package com.zenlevio.video.mediaplayer.audioplayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.IAudioPlayerService;
import com.zenlevio.video.MainActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.utils.CommonUtils;
import com.zenlevio.video.widget.circleimage.GlideRoundTransform;
import com.meikoz.core.util.ScreenUtil;

public class MiniAudioPopWindow implements View.OnClickListener {

    private View mMiniAudio;
    /**
     * Created on the first getInstance call and then returned to every caller.
     */
    private  static MiniAudioPopWindow instance;
    /**
     * Activity from the last init call; it is the Intent source and gives the application context
     * for Glide.
     */
    Activity mContext;
    private PopupWindow mMPopupWindow;

    ImageView iv_headimg;
    ImageView mCbAudioStart;
    TextView mTvTitle;
    TextView mTvTime;
    private LinearLayout mLl_show_audio;

    /**
     * Null until onServiceConnected and again after the cover tap unbinds; the click handlers and
     * notifyChange test it before use.
     */
    public IAudioPlayerService mService;
    private boolean isBind = false;
    /**
     * Last audio data handed to the service; a null value marks the bar as closed, which the cover
     * tap checks.
     */
    public String json;
    /**
     * Index opened by openAudio as soon as the service connects.
     */
    private int position;

    private MiniAudioPopWindow(){
    }

    public static MiniAudioPopWindow getInstance(){
        if (instance == null){
            instance = new MiniAudioPopWindow();
        }
        return instance;
    }


    /**
     * Binds only when no service is held and init has set mContext; the binding itself goes
     * through MainActivity.instance, so conn is tied to that activity whatever mContext is.
     */
    public void bind(){
        if (mService == null && mContext != null){
            Intent intent = new Intent(mContext, AudioPlayerService.class);
            intent.setAction("com.zenlevio.video.mediaplayer.audioplayer.AudioPlayerService");
            MainActivity.instance.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    public void setPosition(int position){
        this.position = position;
    }


    /**
     * Order matters on connect: the data goes in first, then the stored position is opened, then
     * notifyChange, so the bar shows the item that was just opened.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            isBind = true;
            mService = IAudioPlayerService.Stub.asInterface(iBinder);
            try {
                mService.setAudioDataFromJson(json);
                audioPlay(position);
                notifyChange();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };


    /**
     * Forwards the index to the service and only logs a RemoteException; mService must already be
     * connected.
     */
    public void audioPlay(final int position) {
        try {
            mService.openAudio(position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call inflates a new view and builds a new PopupWindow, replacing the old references
     * without dismissing anything; callers that rebuild dismiss the old window first.
     */
    public void init(Activity activity){
        this.mContext = activity;
        mMiniAudio = LayoutInflater.from(activity).inflate(
                R.layout.mini_audio, null);
        iv_headimg = (ImageView) mMiniAudio.findViewById(R.id.iv_headimg);
        mCbAudioStart = (ImageView) mMiniAudio.findViewById(R.id.audio_start);
        mTvTitle = (TextView) mMiniAudio.findViewById(R.id.tv_title);
        mTvTime = (TextView) mMiniAudio.findViewById(R.id.tv_time);
        mLl_show_audio = (LinearLayout) mMiniAudio.findViewById(R.id.ll_show_audio);

        // 创建PopupWindow实例
        mMPopupWindow = new PopupWindow(mMiniAudio, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mMPopupWindow.setFocusable(false);// 设置为非焦点，点击外部后将保持显示状态
        mMPopupWindow.setOutsideTouchable(false); // 点击外部popupWindow不消失

        // 设置动画效果
        mMPopupWindow.setAnimationStyle(R.style.select_speed);

        initEvent();
    }

    /**
     * Rebuilds the window for the given activity and shows it 50dp above the bottom; it does not
     * call notifyChange, so the new views keep their layout defaults until someone does.
     */
    public void popMainShow(Activity activity){
        if (mMPopupWindow != null){
            mMPopupWindow.dismiss();
            mMPopupWindow = null;
            init(activity);
            if (!mMPopupWindow.isShowing()) {
                // 在View下添加PopupWindow
                mMPopupWindow.showAtLocation((View) activity.findViewById(android.R.id.content),
                        Gravity.BOTTOM, 0, ScreenUtil.dp2px(activity, 50));
            }

        }else {
            init(activity);
            if (activity == null){
                return;
            }
           if (!mMPopupWindow.isShowing()) {
               // 在View下添加PopupWindow
               mMPopupWindow.showAtLocation((View) activity.findViewById(android.R.id.content),
                       Gravity.BOTTOM, 0, ScreenUtil.dp2px(activity, 50));
           }

        }
    }

    /**
     * Same rebuild as popMainShow but flush with the bottom edge, followed by a refresh from the
     * service.
     */
    public void popShow(Activity activity){
        if (mMPopupWindow != null){
            mMPopupWindow.dismiss();
            mMPopupWindow = null;
            init(activity);
            try {
                if (!mMPopupWindow.isShowing()) {// 在View下添加PopupWindow
                    mMPopupWindow.showAtLocation((View) activity.findViewById(android.R.id.content),
                            Gravity.BOTTOM, 0, 0);

                }
            }catch (Exception e){

            }
        }else {
            init(activity);
            if (activity == null){
                return;
            }
            if (!mMPopupWindow.isShowing()) {// 在View下添加PopupWindow
                mMPopupWindow.showAtLocation((View) activity.findViewById(android.R.id.content),
                        Gravity.BOTTOM, 0, 0);

            }

        }
        notifyChange();
    }

    /**
     * Shows the existing window again without rebuilding it, e.g. after dis(); dp2px of 0 gives a
     * zero offset. If init never ran nothing is shown, but the refresh still happens.
     */
    public void showPop(Activity activity){
        if (mMPopupWindow != null){
            if (!mMPopupWindow.isShowing()) {
                try {
                    // 在View下添加PopupWindow
                    mMPopupWindow.showAtLocation((View) activity.findViewById(android.R.id.content),
                            Gravity.BOTTOM, 0, ScreenUtil.dp2px(activity, 0));
                }catch (Exception e){

                }
            }
        }
        notifyChange();
    }

    /**
     * Like showPop but raised by 50dp, reusing the window built earlier.
     */
    public void popMainGestureShow(Activity activity){
        if (mMPopupWindow != null){
            if (!mMPopupWindow.isShowing()) {// 在View下添加PopupWindow
                try {
                    mMPopupWindow.showAtLocation((View) activity.findViewById(android.R.id.content),
                            Gravity.BOTTOM, 0, ScreenUtil.dp2px(activity, 50));
                }catch (Exception e){

                }
            }
        }
        notifyChange();
    }

    /**
     * The value is kept for the next connection and also pushed at once when a service is already
     * connected.
     */
    public void setAudioToJson(String json){
        this.json = json;
        try {
            if (mService != null) {
                mService.setAudioDataFromJson(json);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }



    /**
     * One listener serves all three views; onClick tells them apart by id.
     */
    private void initEvent() {
        iv_headimg.setOnClickListener(this);
        mCbAudioStart.setOnClickListener(this);
        mLl_show_audio.setOnClickListener(this);

    }

    /**
     * Hides the window but keeps it, so showPop and popMainGestureShow can show it again.
     */
    public void dis(){
        if (mMPopupWindow != null){
            mMPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The cover image acts as a close button: it clears json, hides the bar, pauses, unbinds
        // and drops the service. When json is already null a tap does nothing, so a second tap
        // never unbinds twice. Until the service is connected, play and open do nothing.
        if (v.getId() == R.id.iv_headimg) {
            if (json != null) {
                try {
                    json = null;
                    dis();
                    mService.pause();
                    MainActivity.instance.unbindService(conn);
                    // unbound, so the next bind() binds again and opens the new json and position
                    mService = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.ll_show_audio && mService != null) {
            Intent intent = new Intent(mContext, AudioActivity.class);
            intent.putExtra("json", json);
            mContext.startActivity(intent);
            // The full player slides in from the bottom, and 0 means no exit animation for this
            // activity.
            mContext.overridePendingTransition(R.anim.push_bottom_in, 0);
        } else if (v.getId() == R.id.audio_start && mService != null) {
            // 切换播放/暂停
            playOrPause();
        }
    }

    /**
     * The icon set is the one for the next action: while playing, the tap pauses and the play icon
     * appears, and the reverse.
     */
    private void playOrPause() {
        try {
            if (mService.isPlaying()) {
                mService.pause();
                mCbAudioStart.setImageResource(R.mipmap.mini_play);
            } else {
                mService.play();
                mCbAudioStart.setImageResource(R.mipmap.mini_pause);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads everything from the service on each call; e.g. if stringForTime returns 03:25 for the
     * duration and the artist is X, the time line reads "03:25 -X". The cover is loaded through
     * Glide with GlideRoundTransform at 5.
     */
    public void notifyChange() {
        try {
            if (mService != null) {
                mTvTitle.setText(mService.getAudioName());
                mTvTime.setText(CommonUtils.stringForTime(mService.getDuration()) +
                        " -" + mService.getArtistName());
                if (mService.isPlaying()){
                    mCbAudioStart.setImageResource(R.mipmap.mini_pause);
                }else {
                    mCbAudioStart.setImageResource(R.mipmap.mini_play);
                }
                Glide.with(mContext.getApplicationContext())
                        .load(mService.getImgUrl())
                        .transform(new GlideRoundTransform(mContext.getApplicationContext(), 5))
                        .into(iv_headimg);

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
