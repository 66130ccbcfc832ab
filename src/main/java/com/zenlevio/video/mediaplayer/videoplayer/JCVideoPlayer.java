/*
 * Base FrameLayout for a video player view. setUp records the URL and title, and a tap on the
 * start button or thumbnail moves the view through the NORMAL, PREPARING, PLAYING, PAUSE,
 * AUTO_COMPLETE and ERROR states. startVideo attaches the view as JCMediaManager's listener and
 * hands it the URL. Only the attached view receives prepared, completion and error events, and
 * releaseAllVideos detaches and resets it. While playing or paused, a Handler task refreshes the
 * progress bars and times every 300 ms, and seek-bar drags are mapped to a position in the current
 * media.
 */
package com.zenlevio.video.mediaplayer.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlevio.video.R;

import java.util.Locale;

/**
 * 视频播放器界面的基类：保存地址和状态，处理开始/暂停点击、进度和拖动，
 * 播放由 JCMediaManager 的全局 MediaPlayer 完成。子类给出布局并按状态显示控件。
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {

    //普通布局
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    //列表中的布局
    public static final int SCREEN_LAYOUT_LIST = 1;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    //进度刷新间隔
    private static final int PROGRESS_INTERVAL = 300;

    /**
     * Shared by every player view, so the last call to setJCmediaListener replaces any earlier
     * listener.
     */
    private static JCMediaListener sJCMediaListener;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_LAYOUT_NORMAL;
    public String url = "";
    //1 表示直播：没有时长，不显示进度和时间
    public int flag;

    public ImageView thumbImageView;
    public ImageView startButton;
    public ImageView backButton;
    public TextView titleTextView;
    public SeekBar progressBar;
    public ProgressBar bottomProgressBar;
    public ProgressBar loadingProgressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup bottomContainer;
    public ViewGroup textureViewContainer;
    public LinearLayout batteryTimeLayout;
    public TextView video_current_time;
    public TextView clarity;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The task re-posts itself while the state is PLAYING or PAUSE and stops on its own otherwise.
     * setUiWitStateAndScreen removes it before posting it again, so only one chain of the task
     * runs at a time.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                // 音频服务可能直接暂停了 MediaPlayer，这里同步界面状态
                if (currentState == CURRENT_STATE_PLAYING && !JCMediaManager.instance().mediaPlayer.isPlaying()) {
                    setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
                }
                updateProgress();
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /**
     * Called from the constructors, so getLayoutId runs before subclass fields are initialised and
     * must return a constant. The layout must contain jc_start, jc_thumb, jc_surface_container and
     * jc_progress, because listeners are attached to them here.
     */
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        thumbImageView = (ImageView) findViewById(R.id.jc_thumb);
        startButton = (ImageView) findViewById(R.id.jc_start);
        backButton = (ImageView) findViewById(R.id.jc_back);
        titleTextView = (TextView) findViewById(R.id.jc_title);
        progressBar = (SeekBar) findViewById(R.id.jc_progress);
        bottomProgressBar = (ProgressBar) findViewById(R.id.jc_bottom_progress);
        loadingProgressBar = (ProgressBar) findViewById(R.id.jc_loading);
        currentTimeTextView = (TextView) findViewById(R.id.jc_current);
        totalTimeTextView = (TextView) findViewById(R.id.jc_total);
        bottomContainer = (ViewGroup) findViewById(R.id.jc_layout_bottom);
        textureViewContainer = (ViewGroup) findViewById(R.id.jc_surface_container);
        batteryTimeLayout = (LinearLayout) findViewById(R.id.jc_battery_time_layout);
        video_current_time = (TextView) findViewById(R.id.jc_video_current_time);
        clarity = (TextView) findViewById(R.id.jc_clarity);
        startButton.setOnClickListener(this);
        thumbImageView.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    /**
     * 视频开始时回调 onStartVideo，播放完成时回调 onCompletion（参数为播放到的毫秒数）
     */
    public static void setJCmediaListener(JCMediaListener listener) {
        sJCMediaListener = listener;
    }

    /**
     * 设置视频地址。如果这个播放器正在播放同一地址则不做改变并返回 false。
     */
    public boolean setUp(String url, int screen, String title) {
        // Example: a second setUp with the same URL while this view holds the media core returns
        // false and leaves playback running. A view that does not hold the core is always reset to
        // NORMAL and returns true.
        if (JCMediaManager.instance().listener == this && TextUtils.equals(this.url, url)) {
            return false;
        }
        //列表复用的播放器换了地址，先停掉原来的播放
        if (JCMediaManager.instance().listener == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.currentScreen = screen;
        titleTextView.setText(title);
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * 停掉其他正在播放的视频，用本播放器的地址开始准备播放
     */
    public void startVideo() {
        // The previous holder, possibly this view, is reset first. This view then becomes the
        // listener before prepare, so the prepared or error callback reaches it. The TextureView
        // is added so its surface can be handed over once it is available.
        releaseAllVideos();
        JCMediaManager.instance().listener = this;
        addTextureView();
        if (sJCMediaListener != null) {
            sJCMediaListener.onStartVideo();
        }
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        try {
            JCMediaManager.instance().prepare(url);
        } catch (Exception e) {
            // A failure in setDataSource or prepareAsync takes the same path as a playback error:
            // the player is released, the listener is cleared and the state becomes ERROR.
            onError();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jc_start || id == R.id.jc_thumb) {
            switch (currentState) {
                case CURRENT_STATE_NORMAL:
                case CURRENT_STATE_AUTO_COMPLETE:
                case CURRENT_STATE_ERROR:
                    if (TextUtils.isEmpty(url)) {
                        Toast.makeText(getContext(), "暂无播放地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startVideo();
                    break;
                case CURRENT_STATE_PLAYING:
                    JCMediaManager.instance().mediaPlayer.pause();
                    setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
                    break;
                case CURRENT_STATE_PAUSE:
                    // Resuming notifies the static listener through onStartVideo, the same call
                    // that is made at the first start.
                    if (sJCMediaListener != null) {
                        sJCMediaListener.onStartVideo();
                    }
                    JCMediaManager.instance().mediaPlayer.start();
                    setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                    break;
            }
        } else if (id == R.id.jc_surface_container) {
            onClickBlank();
        }
    }

    /**
     * 点击画面空白处，子类可切换控件显示
     */
    protected void onClickBlank() {
    }

    void onPrepared() {
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    void onAutoCompletion() {
        if (sJCMediaListener != null) {
            // The position is read before releaseMediaPlayer, which sets mediaPlayer to null.
            sJCMediaListener.onCompletion(JCMediaManager.instance().mediaPlayer.getCurrentPosition());
        }
        JCMediaManager.instance().releaseMediaPlayer();
        // Clearing the listener detaches this view, so no further events reach it and a later
        // releaseAllVideos does not reset it again.
        JCMediaManager.instance().listener = null;
        removeTextureView();
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
    }

    void onError() {
        JCMediaManager.instance().releaseMediaPlayer();
        JCMediaManager.instance().listener = null;
        removeTextureView();
        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
    }

    /**
     * 回到未播放的状态（被 releaseAllVideos 调用）
     */
    void onReset() {
        removeTextureView();
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    /**
     * 切换状态；子类按状态显示控件
     */
    public void setUiWitStateAndScreen(int state) {
        // Any pending progress task is cancelled first. PLAYING and PAUSE refresh at once and
        // restart the 300 ms task, NORMAL, PREPARING and ERROR zero the bars and times, and
        // AUTO_COMPLETE fills both bars.
        currentState = state;
        mHandler.removeCallbacks(mProgressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_PREPARING:
            case CURRENT_STATE_ERROR:
                resetProgress();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
                updateProgress();
                mHandler.postDelayed(mProgressTask, PROGRESS_INTERVAL);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                progressBar.setProgress(100);
                bottomProgressBar.setProgress(100);
                break;
        }
    }

    private void updateProgress() {
        int position = JCMediaManager.instance().mediaPlayer.getCurrentPosition();
        int duration = JCMediaManager.instance().mediaPlayer.getDuration();
        // Multiplying as long avoids int overflow for long media. Example: position 45,000 ms of
        // 180,000 ms gives 25. A duration of 0 or less, as MediaPlayer reports when the length is
        // unknown, gives 0.
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        progressBar.setProgress(progress);
        bottomProgressBar.setProgress(progress);
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    private void resetProgress() {
        progressBar.setProgress(0);
        bottomProgressBar.setProgress(0);
        currentTimeTextView.setText(stringForTime(0));
        totalTimeTextView.setText(stringForTime(0));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * 拖动结束后跳到对应的位置
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only in PLAYING or PAUSE. Example: progress 40 on a 180,000 ms video seeks to
        // 72,000 ms. The long cast keeps large durations from overflowing.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            int duration = JCMediaManager.instance().mediaPlayer.getDuration();
            JCMediaManager.instance().mediaPlayer.seekTo((int) (seekBar.getProgress() * (long) duration / 100));
        }
    }

    private void addTextureView() {
        // A fresh TextureView is added for each start, and its surface reaches JCMediaManager in
        // onSurfaceTextureAvailable.
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeTextureView() {
        // Removing the TextureView detaches it, which destroys its surface texture and calls
        // onSurfaceTextureDestroyed.
        textureViewContainer.removeAllViews();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        JCMediaManager.instance().setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 毫秒转成 mm:ss 或 hh:mm:ss
     */
    public static String stringForTime(int timeMs) {
        // Zero and negative times, including -1 for an unknown duration, show "00:00".
        if (timeMs <= 0) {
            return "00:00";
        }
        // Example: 3,725,000 ms is 3725 s, which gives hours 1, minutes 2, seconds 5 and
        // "1:02:05"; 65,000 ms gives "01:05". Locale.US keeps the digits ASCII.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * 释放正在播放的视频，播放器界面回到未播放状态
     */
    public static void releaseAllVideos() {
        // The holder is read and detached before the player is released, and then reset so its
        // view returns to NORMAL without a TextureView. With no holder, only the media player is
        // released.
        JCVideoPlayer player = JCMediaManager.instance().listener;
        JCMediaManager.instance().listener = null;
        JCMediaManager.instance().releaseMediaPlayer();
        if (player != null) {
            player.onReset();
        }
    }

    /**
     * 没有全屏播放，返回键不由播放器处理，始终返回 false
     */
    public static boolean backPress() {
        return false;
    }
}
