/*
 * Plays a list of audio tracks from a bound service. A client first passes the track list as JSON
 * through setAudioDataFromJson, then calls openAudio with an index. openAudio tears down any
 * previous player, builds a new KExoMediaPlayer and prepares it asynchronously. When preparation
 * ends, mOnPreparedListener starts playback and refreshes the notification, the lock-screen client
 * and the application's mini player window; completion moves on to the next track, wrapping to the
 * first. The AIDL stub forwards remote calls to the same-named service methods, which all share
 * mediaItems, position, mediaItem and mediaPlayer.
 */
package com.zenlevio.video.mediaplayer.audioplayer;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataEditor;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quaroria.library_exo.IMediaPlayer;
import com.quaroria.library_exo.KExoMediaPlayer;
import com.zenlevio.video.IAudioPlayerService;
import com.zenlevio.video.MainActivity;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.broadcastreceiver.RemoteControlClientReceiver;
import com.zenlevio.video.mediaplayer.videoplayer.JCMediaListener;
import com.zenlevio.video.mediaplayer.videoplayer.JCMediaManager;
import com.zenlevio.video.model.BaseModelBean;
import com.zenlevio.video.model.ChangeHomeState;
import com.zenlevio.video.model.DailyLearningBean;
import com.zenlevio.video.ui.activity.DailyLearningActivity;
import com.zenlevio.video.utils.CommonUtils;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.circleimage.GlideRoundTransform;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioPlayerService extends MediaBrowserServiceCompat  {

    /**
     * Notification id shared by showNotification and onDestroy, so each refresh replaces the one
     * notification and onDestroy removes it.
     */
    private int mNotificationId = 1;
    private NotificationManager mNotificationManager;
    private RemoteControlClient mClient;
    private AudioManager myAudioManager;
    private AudioManager.OnAudioFocusChangeListener mFocusListener;
    /**
     * Mini player window owned by the application object, fetched in getData and redrawn by
     * changeData; it must be set before changeData runs.
     */
    private MiniAudioPopWindow mMiniAudioPopWindow;
    public static final String AUDIOPLAYERSERVICE="audioplayerservice";
    public static final String TOGGLEPAUSE_ACTION = "com.zenlevio.video.togglepause";
    public static final String PAUSE_ACTION = "com.zenlevio.video.pause";
    public static final String STOP_ACTION = "com.zenlevio.video.stop";
    public static final String PRE_ACTION = "com.zenlevio.video.pre";
    public static final String NEXT_ACTION = "com.zenlevio.video.next";
    public static final String PLAY_ACTION = "com.zenlevio.video.play";
    /**
     * Cover art fetched on a background thread in updataNotify. While null, both the notification
     * and the lock screen fall back to the audio_err2 image.
     */
    private Bitmap mBitmap;
    public static final int PAUSE = 0x1;
    public static final int START = 0x2;
    //创建一个服务的全局变量
    public static AudioPlayerService instance;
    /**
     * Static, so it is shared by every service instance; openAudio reports the outgoing track's
     * position to it before switching tracks.
     */
    public static  JCMediaListener mListener;
    /**
     * Null until the first openAudio, which is why the duration, position, seek and isPlaying
     * getters check for null before using it.
     */
    public IMediaPlayer mediaPlayer;
    /**
     * A Handler built without a looper binds to the thread that constructs the service. Message 0
     * is sent by the image thread in updataNotify, so the lock-screen and notification refresh
     * happen after mBitmap has been loaded.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updataLock();
                    showNotification();
                    break;
            }
        }
    };

    /**
     * List from the last setAudioDataFromJson call; position indexes into it, and mediaItem is the
     * entry at that index once openAudio has run.
     */
    private List<MediaItemBean.ListBean> mediaItems;
    private int position;
    private MediaItemBean.ListBean mediaItem;

    /**
     * Stored in a static field, so code without a reference to the running service can still
     * install the listener.
     */
    public static void setJCmediaListener(JCMediaListener mListener){
        AudioPlayerService.mListener=mListener;

    }
    //初始化
    @Override
    public void onCreate() {
        super.onCreate();

        //得到服务的对象
        instance = this;
        // Reads the mini window from the application; changeData depends on this having run.
        getData();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Sets up mClient, which play, pause and updataLock all use, so it has to run before any
        // playback.
        initLockScreen();
    }



    /**
     * Builds a custom-layout notification from the current name, artist and play state. The button
     * icon shows pause while playing and start otherwise. Both buttons send broadcasts with
     * MainActivity's action strings rather than calling this service directly.
     */
    private void showNotification() {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);


        String albumName=getAudioName();
        String artistName = getArtistName();

        boolean isPlaying = isPlaying();


        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.notifi_titme, albumName);
        remoteViews.setTextViewText(R.id.notifi_text, artistName);
        Intent pauseIntent = new Intent(MainActivity.MAIN_ACTION_PAUSE);
        // Both PendingIntents use request code 0, but their actions differ, so the system keeps
        // them as separate PendingIntents.
        PendingIntent pausePIntent = PendingIntent.getBroadcast(this, 0, pauseIntent, 0);
        remoteViews.setImageViewResource(R.id.iv_pause, isPlaying ? R.mipmap.img_pausenotifi : R.mipmap.img_startnotifi);
        remoteViews.setOnClickPendingIntent(R.id.iv_pause, pausePIntent);

        Intent nextIntent = new Intent(MainActivity.MAIN_ACTION_NEXT);
        PendingIntent nextPIntent = PendingIntent.getBroadcast(this, 0, nextIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, nextPIntent);
        if (mBitmap!=null){

            remoteViews.setImageViewBitmap(R.id.image, mBitmap);
        }else{
            remoteViews.setImageViewResource(R.id.image, R.mipmap.audio_err2);
        }


        mBuilder.setContent(remoteViews)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.app_icon)
                .setWhen(System.currentTimeMillis());

        Notification notification = mBuilder.build();

        // Assigned rather than OR-ed, so it replaces whatever flags build produced; the
        // notification clears when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;


        mNotificationManager.notify(mNotificationId, notification);
    }


    /**
     * Uses the RemoteControlClient API: registers RemoteControlClientReceiver for media buttons,
     * builds a client whose PendingIntent targets that receiver, and requests music-stream focus.
     * The focus listener only prints the change value.
     */
    private void initLockScreen() {

        //1、得到AudioManager对象
        ComponentName myEventReceiver = new ComponentName(getPackageName(), RemoteControlClientReceiver.class.getName());
        myAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        //2、注册MediaButton事件接收器
        myAudioManager.registerMediaButtonEventReceiver(myEventReceiver);
        //3、注册远程控制器
        //3.1初始化远程控制客户端，传递一个Pending Intent用于发送广播。注意：PendingInten需要传播出去让其他进程能够广播地执行
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Setting the component makes the media-button broadcast go explicitly to
        // RemoteControlClientReceiver.
        mediaButtonIntent.setComponent(myEventReceiver);
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, mediaButtonIntent, 0);

        mClient = new RemoteControlClient(mediaPendingIntent);
        myAudioManager.registerRemoteControlClient(mClient);

        //Android4.0之后加入了锁屏功能，要手动激活
        mClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);


        //get AudioFocus
        myAudioManager.requestAudioFocus(mFocusListener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
                System.out.println("focusChange = " + focusChange);
            }

        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        //3.2设置可用的按钮，希望得到哪个控件，就设置相应的flag，使用 |或运算符组合
        mClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS
                | RemoteControlClient.FLAG_KEY_MEDIA_PLAY
                | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
                | RemoteControlClient.FLAG_KEY_MEDIA_NEXT
                );
    }


    /**
     * Pushes artist, title and artwork to the lock-screen client. editMetadata(true) starts from
     * empty metadata, so fields from the previous track do not carry over. It reads mediaItem
     * directly, so a track must already be open.
     */
    public void updataLock() {

        RemoteControlClient.MetadataEditor metadataEditor = mClient.editMetadata(true);
        metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, mediaItem.getArtist());
        metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, mediaItem.getName());
        if (mBitmap!=null){
            metadataEditor.putBitmap(
                    MediaMetadataEditor.BITMAP_KEY_ARTWORK, mBitmap);
        }
        else{
            Bitmap bit = BitmapFactory.decodeResource(getResources(), R.mipmap.audio_err2);
            metadataEditor.putBitmap(
                    MediaMetadataEditor.BITMAP_KEY_ARTWORK, bit);
        }
        // The edits take effect only when apply is called.
        metadataEditor.apply();
    }

    private void getData() {
        //取得应用中的迷你播放窗
        MyApplication application=(MyApplication)getApplication();
        mMiniAudioPopWindow = application.mMiniAudioPopWindow;
    }
    //初始化aidl接口，自动生成的类名$stub
    private IAudioPlayerService.Stub mBinder = new IAudioPlayerService.Stub() {
        // Each stub method forwards to the service method of the same name. Calls from another
        // process arrive on binder threads rather than the main thread.
        AudioPlayerService mService = AudioPlayerService.this;

        @Override
        public void play() throws RemoteException {
            mService.play();
        }

        @Override
        public void pause() throws RemoteException {
            mService.pause();
        }

        @Override
        public void openAudio(int position) throws RemoteException {
            mService.openAudio(position);
        }

        @Override
        public long getDuration() throws RemoteException {
            return mService.getDuration();
        }

        @Override
        public long getCurrentPosition() throws RemoteException {
            return mService.getCurrentPosition();
        }

        @Override
        public String getAudioName() throws RemoteException {
            return mService.getAudioName();
        }

        @Override
        public String getArtistName() throws RemoteException {
            return mService.getArtistName();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return mService.isPlaying();
        }

        @Override
        public String getAudioPath() throws RemoteException {
            return mService.getAudioPath();
        }

        @Override
        public void next() throws RemoteException {
            mService.next();
        }

        @Override
        public void pre() throws RemoteException {
            mService.pre();
        }

        @Override
        public void seekTo(int position) throws RemoteException {
            mService.seekTo(position);
        }

        @Override
        public int getPosition() throws RemoteException {
            return mService.getPosition();
        }

        @Override
        public int getAudioSize() throws RemoteException {
            // Reads the list size directly, so setAudioDataFromJson must have been called before
            // this.
            return mService.mediaItems.size();
        }


        @Override
        public String audioId() throws RemoteException {
            return mService.audioId();
        }

        @Override
        public String getImgUrl() throws RemoteException {
            return mService.getImgUrl();
        }

        @Override
        public void setSpeed(float speed) throws RemoteException {
            mService.setSpeed(speed);

        }

        @Override
        public void setAudioDataFromJson(String json) throws RemoteException {
            mService.setAudioDataFromJson(json);
        }
    };

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Every bind gets the AIDL binder, so clients talk to IAudioPlayerService rather than the
        // media-browser protocol.
        return mBinder;
    }
    @Override
    @Nullable
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Returning a null root refuses media-browser connections.
        return null;
    }
    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    /**
     * Pauses the video player in JCMediaManager if it is playing, so video and audio do not play
     * together. It then applies the saved speed and starts playback. An IllegalStateException from
     * the video player's state checks is ignored.
     */
    public void play() {
        //先要停止播放Video
        try {
            if (JCMediaManager.instance().mediaPlayer != null && JCMediaManager.instance().mediaPlayer.isPlaying()){
                JCMediaManager.instance().mediaPlayer.pause();
                changeData();
            }
        }
        catch (IllegalStateException e){

        }
        // The default "1.0f" parses because Float.valueOf accepts the trailing f, giving 1.0.
        String speed = PreferenceUtils.getString(this, "speed", "1.0f");

        mediaPlayer.setSonicSpeed(Float.valueOf(speed).floatValue());
        mediaPlayer.start();
        showNotification();
        try {
            // The playback-state update is kept separate from start, so a failure here is only
            // printed.
            mClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void pause() {
        mediaPlayer.pause();
        showNotification();
        try {
            mClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param position 列表当前的内容
     */
    public void openAudio(int position) {
        // Reports the outgoing track's position before the switch. Any exception, such as from no
        // listener or no player on the first call, is swallowed.
        try {
            mListener.onCompletion((int) mediaPlayer.getCurrentPosition());
        } catch (Exception e) {

        }
        this.position=position;
        // With an empty list nothing is opened, though position has already been updated.
        if (mediaItems.size() != 0) {

            this.mediaItem = mediaItems.get(position);
            // The old player is stopped, reset and released before being replaced, so only one
            // player exists at a time.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Marks the track as listened in today's learning list before playback begins.
            dailyAudio(mediaItem.getId());

            mediaPlayer=new KExoMediaPlayer(this.getApplicationContext());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mediaPlayer.setOnErrorListener(mOnErrorListener);
            mediaPlayer.setOnCompletionListener(mOnCompletionListener);
            try {
                mediaPlayer.setDataSource(mediaItem.getData());
                // prepareAsync returns at once; playback starts in mOnPreparedListener, and errors
                // go to mOnErrorListener.
                mediaPlayer.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Loads the "learntoday" JSON from preferences and marks every entry with flag 1 and a
     * matching id as looked. After each match it re-saves the whole bean and, if
     * DailyLearningActivity is on top, posts an empty DailyLearningBean event. An empty stored
     * string skips everything.
     */
    private void dailyAudio(String audioId) {
        String learnJson = PreferenceUtils.getString(this, "learntoday", "");
        if (!learnJson.equals("")) {
            Gson gson =new Gson();
            DailyLearningBean mLearningBean = gson.fromJson(learnJson, DailyLearningBean.class);
            List<DailyLearningBean.ResponseBean> response = mLearningBean.getResponse();
            if (response!=null&&response.size()>0){
                for(DailyLearningBean.ResponseBean bean : response){
                    if (bean.getFlag()==1&&audioId.equals(bean.getId())){
                        bean.setLook(true);
                        String json = gson.toJson(mLearningBean);
                        PreferenceUtils.setString(this, "learntoday", json);
                        if (isDailyLearningActivityTop()){
                            EventBus.getDefault().post(new DailyLearningBean());
                        }
                    }
                }
            }
        }
    }
    private boolean isDailyLearningActivityTop() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Takes the first entry of getRunningTasks(1) and compares its top activity's class name
        // with DailyLearningActivity.
        ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
        String className = info.topActivity.getClassName();

        if (className.equals(DailyLearningActivity.class.getName())) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 before any player exists.
     */
    public long getDuration() {
        //这里设置了一个小细节，防止在初始化的时候
        long duration = 0;
        if (mediaPlayer != null) {

            duration = mediaPlayer.getDuration();
        }

        return duration;
    }

    public long getCurrentPosition() {
        long position = 0;
        if (mediaPlayer != null) {

            position = mediaPlayer.getCurrentPosition();
        }
        return position;
    }

    public String getAudioName() {
        String name = "";
        if (mediaItem != null) {
            name = mediaItem.getName();
        }

        return name;
    }

    public String getArtistName() {
        String artist = "";
        if (mediaItem != null) {
            artist = mediaItem.getArtist();
        }
        return artist;

    }

    /**
     * Unlike the getters above, this has no null check, so a track must have been opened.
     */
    public String audioId() {
        return mediaItem.getId();
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    public String getAudioPath() {
        String data = "";
        if (mediaItem != null) {
            data = mediaItem.getData();
        }
        return data;
    }
    /**
     * Advances with wrap-around, then opens. For example, with 3 tracks at position 2,
     * setNextPosition gives 0 and track 0 opens.
     */
    public void next(){
        setNextPosition();
        openNextPosition();
    }
    /**
     * The else branch runs only if position is already past the end; it clamps to the last index
     * without opening anything.
     */
    private void openNextPosition() {
        if (position< mediaItems.size()){
            //切换歌曲
            openAudio(position);
        }else{
            position= mediaItems.size()-1;


        }
    }

    /**
     * 得到下一首的位置
     */
    private void setNextPosition() {
        // From the last index this wraps to 0; otherwise it adds one, e.g. 1 becomes 2.
        if (position == mediaItems.size()-1) {
            //列表最后一个
            this.position = 0;
        } else {
            this.position++;
        }
    }
    /**
     * With 3 tracks at position 0, the decrement gives -1, which wraps to 2 before opening.
     */
    public void pre(){
        //得到上一个的位置
        position--;
        if (position < 0){
            position = mediaItems.size()-1;
        }
        openAudio(position);
    }
    public int getPosition() {
        return position;
    }

    public void seekTo(int position) {

        // A seek is ignored when no player exists.
        if (mediaPlayer!=null){
            mediaPlayer.seekTo(position);
        }

    }
    public String getImgUrl() {
        // Returns an empty string instead of null when the track has no cover URL.
        return mediaItem.getImageUrl() != null ? mediaItem.getImageUrl() : "";
    }

    //设置播放倍速
    public void setSpeed(float playSpeed) {
        // Changes only the current player's speed. play re-reads the "speed" preference, which
        // this method does not write.
        mediaPlayer.setSonicSpeed(playSpeed);
    }

    /**
     * Replaces the list without touching position, mediaItem or the current player.
     */
    public void setAudioDataFromJson(String json) {
        Gson gson = new Gson();
        MediaItemBean mediaItemBean = gson.fromJson(json, MediaItemBean.class);
        mediaItems=mediaItemBean.getAudioList();
    }
    public void lockSceen() {
    }

    /**
     * 通知更新
     */
    private void updataNotify() {

        //准备图片
        //子线程中取拿图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network fetch runs off the main thread, and the result comes back through
                // mHandler message 0 after 500 ms. The showNotification call below runs at once
                // with whatever mBitmap holds at that moment.
                mBitmap = null;
                // Runs the network fetch on this thread; the handler message below hands the
                // redraw back to the handler's thread.
                mBitmap = CommonUtils.netPicToBmp(mediaItem.getImageUrl());
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        }).start();
        //准备内容
        showNotification();

    }
    /**
     * Sends the current track id and the stored user token to the history API asynchronously. A
     * 200 response is only logged, and failures are ignored.
     */
    private void onAddAudio() {
        Api api = Api.ApiFactory.createApi();
        Call<BaseModelBean> baseModelBeanCall = api.onAddAudioHis(PreferenceUtils.getString(this, "userToken", ""), mediaItem.getId());
        baseModelBeanCall.enqueue(new Callback<BaseModelBean>() {
            @Override
            public void onResponse(Call<BaseModelBean> call, Response<BaseModelBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        Log.e("TAG", "response." + response.body().getResponse());
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseModelBean> call, Throwable t) {

            }
        });
    }
    /**
     * Redraws the mini window: the play or pause icon from isPlaying, the title, a "duration
     * -artist" line and a rounded cover loaded by Glide. These are view updates, so it must run on
     * the main thread.
     */
    public void changeData() {
        Log.e("TAG", " -----"+Thread.currentThread().getName());
        if (isPlaying()) {
            mMiniAudioPopWindow.mCbAudioStart.setImageResource(R.mipmap.mini_pause);
        } else {
            mMiniAudioPopWindow.mCbAudioStart.setImageResource(R.mipmap.mini_play);
        }

        mMiniAudioPopWindow.mTvTitle.setText(mediaItem.getName());
        mMiniAudioPopWindow.mTvTime.setText(CommonUtils.stringForTime(getDuration())+" -"+ getArtistName());
        Glide.with(getApplicationContext()).load(mediaItem.getImageUrl())
                .transform(new GlideRoundTransform(getApplicationContext(), 5)).crossFade(500)
                .into(mMiniAudioPopWindow.iv_headimg);
    }

    /**
     * Runs in order: starts the cover fetch, records history, starts playback, redraws the mini
     * window, then posts an empty MediaItemBean and a ChangeHomeState carrying the track id.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener=new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            updataNotify();
            onAddAudio();
            play();
            changeData();
            EventBus.getDefault().post(new MediaItemBean());
            EventBus.getDefault().post(new ChangeHomeState(mediaItem.getId()));
        }
    };
    private IMediaPlayer.OnErrorListener mOnErrorListener=new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Logs the error code and shows a "播放错误" toast.
            Log.e("TAG"," what "+what);
            ToastUtils.showToast(getApplicationContext(), "播放错误");
            return true;
        }
    };
    private IMediaPlayer.OnCompletionListener mOnCompletionListener=new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Auto-advances, wrapping from the last track to the first.
            next();
        }
    };




    //取消绑定服务
    @Override
    public void unbindService(ServiceConnection conn) {
        Log.e("TAG", "unbindService");
        super.unbindService(conn);
    }

    //释放资源
    @Override
    public void onDestroy() {
        // Releases the player, removes the notification and undoes initLockScreen before
        // super.onDestroy.
        Log.e("TAG", "onDestroy");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mNotificationManager.cancel(mNotificationId);
        myAudioManager.abandonAudioFocus(mFocusListener);
        myAudioManager.unregisterRemoteControlClient(mClient);
        // A new ComponentName with the same package and class matches the one registered in
        // initLockScreen.
        myAudioManager.unregisterMediaButtonEventReceiver(new ComponentName(getPackageName(), RemoteControlClientReceiver.class.getName()));


        super.onDestroy();
    }
}
