/*
 * Main screen that hosts three tab fragments in one container and coordinates audio and video
 * playback. onInitialization wires the tab listener, shows the home fragment, asks for
 * permissions, registers network and media broadcast receivers, hooks completion listeners on the
 * video player and audio service, and requests audio focus. Playback commands from broadcasts,
 * focus changes and video starts all go to mService of the mini audio pop window held by the
 * application. When playback completes, the learning time is sent to the server. For video, the
 * finished URL is also marked as watched in the daily learning list stored in preferences.
 * Vertical swipes anywhere in the window hide or show the mini player.
 */
package com.zenlevio.video;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.broadcastreceiver.NetworkConnectChangedReceiver;
import com.zenlevio.video.mediaplayer.audioplayer.AudioActivity;
import com.zenlevio.video.mediaplayer.audioplayer.AudioPlayerService;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.mediaplayer.videoplayer.JCMediaListener;
import com.zenlevio.video.mediaplayer.videoplayer.JCMediaManager;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.BaseModelBean;
import com.zenlevio.video.model.DailyLearningBean;
import com.zenlevio.video.model.IntegralSetting;
import com.zenlevio.video.ui.activity.DailyLearningActivity;
import com.zenlevio.video.ui.fragment.HomeFragment;
import com.zenlevio.video.ui.fragment.MineFragment;
import com.zenlevio.video.ui.fragment.SubscribeFragment;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.permission.PerUtils;
import com.zenlevio.video.widget.permission.PerimissionsCallback;
import com.zenlevio.video.widget.permission.PermissionEnum;
import com.zenlevio.video.widget.permission.PermissionManager;
import com.meikoz.core.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the RadioGroup listener so that checking a button in mTabRgMenu switches the visible
 * fragment through onCheckedChanged.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * These view fields are set by MainActivity$$ViewBinder and cleared again by its unbind.
     */
    @Bind(R.id.add_fragment)
    FrameLayout mAddFragment;
    @Bind(R.id.tab_rg_menu)
    RadioGroup mTabRgMenu;
    @Bind(R.id.tab_home)
    RadioButton mTabHome;
    @Bind(R.id.tab_subscribe)
    RadioButton mTabSubscribe;
    /**
     * Each tab fragment is created the first time its tab is chosen and kept afterwards, so
     * switching tabs hides and shows the same instances instead of recreating them.
     */
    private HomeFragment mHomeFragment;
    private SubscribeFragment mSubscribeFragment;
    private MineFragment mMineFragment;
    /**
     * Taken from the application object in onInitialization, so the same window is shared with the
     * rest of the app; nearly all playback control here goes through its mService.
     */
    private MiniAudioPopWindow mMiniAudioPopWindow;
    /**
     * Replaced by a new transaction on every tab change; each one is committed before the next is
     * begun.
     */
    private FragmentTransaction transaction;
    /**
     * Time of the last back press that showed the exit toast; 0 means no such press yet.
     */
    private long exitTime = 0;
    /**
     * Read from the launching intent's "flag" extra, defaulting to 0 when the extra is absent.
     */
    public int mFlag;
    GestureDetector mDetector;
    /**
     * Minimum vertical scroll distance, in MotionEvent pixel coordinates, for a swipe to hide or
     * show the mini player.
     */
    protected static final float FLIP_DISTANCE = 120;
    private MyApplication mMyApplication;
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }


    /**
     * Static reference set to the most recently initialized instance so that other code can reach
     * this activity.
     */
    public static MainActivity instance;


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mMyApplication = (MyApplication) getApplication();
        mMiniAudioPopWindow = mMyApplication.mMiniAudioPopWindow;
        MainActivity.instance = this;
        mFlag = getIntent().getIntExtra("flag", 0);
        // Turns off the analytics library's automatic activity tracking; sessions are reported
        // through the MobclickAgent.onResume and onPause calls in this class.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        mTabRgMenu.setOnCheckedChangeListener(this);
        setDefaultFragment();
        PreferenceUtils.setBoolean(this, "flag", true);
        checkPermissions();
        // The detector is fed from dispatchTouchEvent, so LearnGestureListener sees swipes even
        // over child views that consume the touches.
        mDetector = new GestureDetector(this, new LearnGestureListener());
        registerNetworkConnectChangeReceiver();

        // On video completion, the learning time is reported, and the URL is marked in today's
        // list if one is current. Starting a video pauses the audio service so the two do not play
        // at once.
        JCVideoPlayer.setJCmediaListener(new JCMediaListener() {
            @Override
            public void onCompletion(int what) {
                // The int what widens to the long time parameter of learnTime.
                learnTime(what);
                if (JCMediaManager.CURRENT_PLAYING_URL != null) {
                    dailyAudio(JCMediaManager.CURRENT_PLAYING_URL);
                }

            }

            @Override
            public void onStartVideo() {
                pauseOrAudio(1);
                if (mMiniAudioPopWindow != null) {
                    mMiniAudioPopWindow.notifyChange();
                }

            }
        });

        // The audio service path only reports learning time; unlike the video path, it does not
        // update the daily list.
        AudioPlayerService.setJCmediaListener(new JCMediaListener() {
            @Override
            public void onCompletion(int what) {
                learnTime(what);
            }

            @Override
            public void onStartVideo() {
                Log.e("TAG", "onStartVideoAudioPlayerService");
            }
        });
        // Focus is requested once here; later focus changes reach the listener that
        // requestTheAudioFocus builds.
        requestTheAudioFocus();
        registerReceiverToLockListener();
    }


    //接受Audio app后台锁屏的service
    public static String ACTION_MEDIA_BUTTON = "action_media_button";
    /**
     * Broadcast actions matched by pauseReceiver and nextReceiver once
     * registerReceiverToLockListener has run.
     */
    public static String MAIN_ACTION_PAUSE = "main_action_pause";
    public static String MAIN_ACTION_NEXT = "main_action_next";
    public static String MAIN_ACTION_LAYOUT = "main_action_layout";

    //注册广播
    private void registerReceiverToLockListener() {
        // All three registrations made here are undone in onDestroy, which unregisters the same
        // receiver objects.
        IntentFilter intentFilter = new IntentFilter(ACTION_MEDIA_BUTTON);
        registerReceiver(lockReceiver, intentFilter);
        IntentFilter pause = new IntentFilter(MAIN_ACTION_PAUSE);
        registerReceiver(pauseReceiver, pause);
        IntentFilter next = new IntentFilter(MAIN_ACTION_NEXT);
        registerReceiver(nextReceiver, next);

    }

    /**
     * Skips to the next track; if the service is not connected yet, the null access throws and the
     * catch prints it.
     */
    private BroadcastReceiver nextReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                mMiniAudioPopWindow.mService.next();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Toggles between pause and play based on the service's current state; any exception,
     * including a service that is not connected yet, is printed and ignored.
     */
    private BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (mMiniAudioPopWindow.mService.isPlaying()) {
                    mMiniAudioPopWindow.mService.pause();
                } else {
                    mMiniAudioPopWindow.mService.play();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Opens AudioActivity for any broadcast it receives, without checking the action.
     */
    private BroadcastReceiver layoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent audio = new Intent(MainActivity.this, AudioActivity.class);
            startActivity(audio);

        }
    };

    /**
     * Dispatches media-button broadcasts by their "flag" string extra into play, pause, next and
     * pre. The extra must be present, because a switch on a null String throws
     * NullPointerException.
     */
    private BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_MEDIA_BUTTON)) {
                String flag = intent.getStringExtra("flag");
                switch (flag) {
                    // The play, next and pre cases catch only RemoteException, while the pause
                    // case catches any Exception.
                    case "com.zenlevio.video.play":
                        try {
                            mMiniAudioPopWindow.mService.play();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    // The pause flag toggles the state, as pauseReceiver does, rather than only
                    // pausing.
                    case "com.zenlevio.video.pause":
                        try {
                            if (mMiniAudioPopWindow.mService.isPlaying()) {
                                mMiniAudioPopWindow.mService.pause();
                            } else {
                                mMiniAudioPopWindow.mService.play();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "com.zenlevio.video.next":
                        try {
                            mMiniAudioPopWindow.mService.next();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "com.zenlevio.video.pre":
                        try {
                            mMiniAudioPopWindow.mService.pre();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    };


    /**
     * Mode 1 pauses the service only if it is playing; any other mode, such as 2 from a focus
     * gain, resumes it only if it is stopped. Checking the state first makes repeated calls
     * harmless, and all errors, including a null window, are swallowed without output.
     */
    private void pauseOrAudio(int mode) {
        if (mode == 1) {
            try {
                if (mMiniAudioPopWindow.mService != null) {
                    if (mMiniAudioPopWindow.mService.isPlaying()) {
                        mMiniAudioPopWindow.mService.pause();

                    }
                }
            } catch (Exception e) {
            }
        } else {
            try {
                if (mMiniAudioPopWindow.mService != null) {
                    if (!mMiniAudioPopWindow.mService.isPlaying()) {
                        mMiniAudioPopWindow.mService.play();

                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns 0 without asking on versions older than Froyo. Otherwise it returns the AudioManager
     * result, such as AUDIOFOCUS_REQUEST_GRANTED. The manager and listener are created once and
     * reused, so a second call re-requests a transient gain with the same listener.
     */
    private int requestTheAudioFocus() {
        //Build.VERSION_CODES.FROYO 8 系统版本是否大于8
        int result = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return result;
        }
        //获取到AudioManager对象
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        //焦点变化监听器,监听焦点状态的变化
        if(mAudioFocusChangeListener == null){
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // 失去焦点的各种情况依次贯穿到暂停，获得焦点的各种情况依次贯穿到播放
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            //长时间失去焦点
                            System.out.println("AUDIOFOCUS_LOSS");
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            //暂时失去音频焦点
                            System.out.println("AUDIOFOCUS_LOSS_TRANSIENT");
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            System.out.println("暂停操作AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            // After pausing, notifyChange refreshes the mini window so its
                            // controls match the service state.
                            pauseOrAudio(1);
                            if (mMiniAudioPopWindow != null) {
                                mMiniAudioPopWindow.notifyChange();
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            //AUDIOFOCUS_GAIN  你已经得到了音频焦点
                            System.out.println("AUDIOFOCUS_GAIN");
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            //AUDIOFOCUS_GAIN_TRANSIENT 焦点暂时的获得
                            System.out.println("AUDIOFOCUS_GAIN_TRANSIENT");
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                            System.out.println("播放操作AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                            // Mode 2 selects the resume branch of pauseOrAudio.
                            pauseOrAudio(2);
                            if (mMiniAudioPopWindow != null) {
                                mMiniAudioPopWindow.notifyChange();
                            }
                            break;
                    }
                }

            };
        }

        //大于8的版本调用
        result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return result;
    }

    /**
     * Listens for Wi-Fi, supplicant and general connectivity changes; the receiver instance is
     * kept only in a local variable.
     */
    private void registerNetworkConnectChangeReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        NetworkConnectChangedReceiver mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        this.registerReceiver(mNetworkConnectChangedReceiver, filter);
    }

    /**
     * Marks every entry with flag 2 whose URL equals the finished URL as looked, in the JSON list
     * stored under "learntoday". The whole list is written back after each match. For example,
     * with entries (flag 1, url A) and (flag 2, url B), finishing B sets look on the second entry
     * only and saves it. An empty stored string does nothing.
     */
    private void dailyAudio(String currentPlayingUrl) {
        String learnJson = PreferenceUtils.getString(this, "learntoday", "");
        if (!learnJson.equals("")) {
            DailyLearningBean mLearningBean = new Gson().fromJson(learnJson, DailyLearningBean.class);
            List<DailyLearningBean.ResponseBean> response = mLearningBean.getResponse();
            if (response != null) {
                if (response.size() > 0) {
                    for (DailyLearningBean.ResponseBean bean : response
                            ) {
                        Log.e("TAG", "bean.getUrl() " +  bean.getUrl());
                        if (bean.getFlag() == 2) {
                            // currentPlayingUrl is non-null here because the video completion
                            // listener checks it before calling.
                            if (currentPlayingUrl.equals(bean.getUrl())) {
                                bean.setLook(true);
                                String json = new Gson().toJson(mLearningBean);
                                PreferenceUtils.setString(this, "learntoday", json);
                                // An empty DailyLearningBean is posted on the default EventBus
                                // only while DailyLearningActivity is on top.
                                if (isDailyLearningActivityTop()) {
                                    EventBus.getDefault().post(new DailyLearningBean());
                                }
                            }
                        }
                    }
                }
            }


        }
    }


    /**
     * Compares the class name of the top activity in the most recent task with
     * DailyLearningActivity's class name. get(0) is unguarded, so an empty task list throws.
     */
    private boolean isDailyLearningActivityTop() {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        String topClassName = cn.getClassName();
        return topClassName.equals(DailyLearningActivity.class.getName());
    }


    /**
     * Sends the time to the server with the stored user token, or "" when none is stored. A reply
     * with code 200 is only logged, and failures are ignored.
     */
    private void learnTime(long time) {
        Api.ApiFactory.createApi().onEditLearn(PreferenceUtils.getString(this, "userToken", ""), time)
                .enqueue(new Callback<BaseModelBean>() {
                    @Override
                    public void onResponse(Call<BaseModelBean> call, Response<BaseModelBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                Log.e("TAG", "learnTime" + response.body().getResponse());

                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<BaseModelBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Gives the detector's result for touch events that no child view consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    /**
     * Feeds every event to the gesture detector before normal dispatch, so swipes count anywhere
     * on screen. It returns false whatever super returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }

    /**
     * Overrides the BaseActivity hook to add the IntegralSetting request after the base work.
     */
    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        getIntegralSett();
    }

    /**
     * On a reply with code 200, saves the whole setting object as JSON under "json" and each field
     * as a string under its own key, for example getDay() under "day". Other codes and failures
     * leave the stored values unchanged.
     */
    private void getIntegralSett() {
        Api.ApiFactory.createApi().getIntegralSett(PreferenceUtils.getString(this, "userToken", ""))
                .enqueue(new Callback<IntegralSetting>() {
                    @Override
                    public void onResponse(Call<IntegralSetting> call, Response<IntegralSetting> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                IntegralSetting.ResponseBean setting = response.body().getResponse();
                                String json = new Gson().toJson(setting);
                                PreferenceUtils.setString(MainActivity.this, "json", json);
                                PreferenceUtils.setString(MainActivity.this, "regist", String.valueOf(setting.getRegist()));
                                PreferenceUtils.setString(MainActivity.this, "phone", String.valueOf(setting.getPhone()));
                                PreferenceUtils.setString(MainActivity.this, "userdata", String.valueOf(setting.getUserdata()));
                                PreferenceUtils.setString(MainActivity.this, "day", String.valueOf(setting.getDay()));
                                PreferenceUtils.setString(MainActivity.this, "sevenDay", String.valueOf(setting.getSevenDay()));
                                PreferenceUtils.setString(MainActivity.this, "month", String.valueOf(setting.getMonth()));
                                PreferenceUtils.setString(MainActivity.this, "share", String.valueOf(setting.getShare()));
                                PreferenceUtils.setString(MainActivity.this, "good", String.valueOf(setting.getGood()));
                                PreferenceUtils.setString(MainActivity.this, "money", String.valueOf(setting.getMoney()));
                                PreferenceUtils.setString(MainActivity.this, "add", String.valueOf(setting.getAdd()));
                                PreferenceUtils.setString(MainActivity.this, "invite", String.valueOf(setting.getInvite()));
                                PreferenceUtils.setString(MainActivity.this, "dixian", String.valueOf(setting.getDixian()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IntegralSetting> call, Throwable t) {

                    }
                });

    }


    /**
     * Manual analytics session tracking, paired with the call in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    /**
     * The mini player is shown each time the window regains focus, for example after a dialog
     * closes or on returning here, and it is dismissed in onPause.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showMini();
        }
    }

    /**
     * Shows the pop window only when its json field is non-null.
     */
    private void showMini() {
        if (mMiniAudioPopWindow.json != null) {
            mMiniAudioPopWindow.popMainGestureShow(this);
        }
    }


    /**
     * Dismisses the mini player whenever the activity pauses; onWindowFocusChanged shows it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mMiniAudioPopWindow != null) {
            mMiniAudioPopWindow.dis();
        }
    }

    /**
     * Adds HomeFragment on the first call only. hideFragment then hides any existing fragments
     * before home is shown, all in one committed transaction.
     */
    private void setDefaultFragment() {
        transaction = getSupportFragmentManager().beginTransaction();
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
            transaction.add(R.id.add_fragment, mHomeFragment);
        }
        hideFragment(transaction);
        transaction.show(mHomeFragment);
        transaction.commit();
    }

    /**
     * Each check change builds and commits its own transaction; an unknown id commits an empty
     * one.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.tab_home:
                //首页
                initFragment(transaction, R.id.tab_home);
                break;
            case R.id.tab_subscribe:
                //订阅
                initFragment(transaction, R.id.tab_subscribe);
                break;
            case R.id.tab_mine:
                //我的
                initFragment(transaction, R.id.tab_mine);
                break;
            default:
                break;
        }
        transaction.commit();
    }


    /**
     * Each tab follows the same steps: create and add the fragment on first use, hide all existing
     * fragments, then show the chosen one. The show comes after the hide in the same transaction,
     * so the chosen fragment ends up visible.
     */
    private void initFragment(FragmentTransaction transaction, int id) {
        switch (id) {
            case R.id.tab_home:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.add_fragment, mHomeFragment);
                }
                hideFragment(transaction);
                transaction.show(mHomeFragment);
                break;
            case R.id.tab_subscribe:
                if (mSubscribeFragment == null) {
                    mSubscribeFragment = new SubscribeFragment();
                    transaction.add(R.id.add_fragment, mSubscribeFragment);
                }
                hideFragment(transaction);
                transaction.show(mSubscribeFragment);
                break;
            case R.id.tab_mine:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.add_fragment, mMineFragment);
                }
                hideFragment(transaction);
                transaction.show(mMineFragment);
                break;
        }
    }

    /**
     * Hides every fragment created so far; null ones have never been added and are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mSubscribeFragment != null) {
            transaction.hide(mSubscribeFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }

    }


    /**
     * Switches to the subscribe tab by checking its button; the RadioGroup then calls
     * onCheckedChanged, which shows SubscribeFragment.
     */
    public void replaceCurrentFragment() {
        mTabHome.setChecked(false);
        mTabSubscribe.setChecked(true);
    }


    // 请求权限
    private void checkPermissions() {
        // Asks for storage read, storage write and camera under tag 1000. Results return through
        // onRequestPermissionsResult, which hands them to PermissionManager.handleResult.
        PermissionManager.with(this)
                // 以请求码的方式标识回调结果
                .tag(1000)
                // 申请权限（支持批量申请）
                .permission(PermissionEnum.READ_EXTERNAL_STORAGE,
                        PermissionEnum.WRITE_EXTERNAL_STORAGE,
                        PermissionEnum.CAMERA)
                // 设置权限监听
                .callback(new PerimissionsCallback() {
                    @Override
                    public void onGranted(ArrayList<PermissionEnum> grantedPermissionEnum) {
                    }

                    @Override
                    public void onDenied(ArrayList<PermissionEnum> deniedPermissionEnum) {
                        ToastUtils.showToast(MainActivity.this, "权限被拒绝");
                        PermissionDenied(deniedPermissionEnum);
                    }
                })
                // 开始请求
                .checkAsk();
    }

    /**
     * Joins the getName_cn values of the denied permissions with commas, so two denials give "A,B"
     * with no trailing comma. The list is shown in a dialog that cannot be cancelled, whose
     * positive button opens the app settings.
     */
    private void PermissionDenied(ArrayList<PermissionEnum> permissions) {
        final Activity context = this;
        StringBuilder msgCN = new StringBuilder();
        for (int i = 0; i < permissions.size(); i++) {
            if (i == permissions.size() - 1) {
                msgCN.append(permissions.get(i).getName_cn());
            } else {
                msgCN.append(permissions.get(i).getName_cn() + ",");
            }
        }

        if (context != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setMessage(String.format(getResources().getString(R.string.permission_explain), msgCN.toString()))
                    .setCancelable(false)
                    .setPositiveButton(R.string.per_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The package of the R class serves as the application package name
                            // for the settings screen.
                            PerUtils.openApplicationSettings(context, R.class.getPackage().getName());
                        }
                    })
                    .setNegativeButton(R.string.per_cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtils.showToast(MainActivity.this, "点击了取消");
                        }
                    })
                    .create();
            alertDialog.show();
        }

    }

    /**
     * The callback set in checkPermissions receives its results through this forwarding to
     * PermissionManager.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 实现库的内部方法
        PermissionManager.handleResult(requestCode, permissions, grantResults);
    }

    /**
     * Back goes first to JCVideoPlayer, which returns true when it handles the press. Otherwise, a
     * press more than 2000 ms after the last toast shows the toast again, and a press within 2000
     * ms ends the process. exitTime starting at 0 makes the first press always show the toast. For
     * example, presses at t=0 and t=1500 exit, while presses at t=0 and t=2500 show the toast
     * twice.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {

        } else {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this,
                        "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }

    }


    /**
     * Unregisters the three receivers added in registerReceiverToLockListener before the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(pauseReceiver);
        unregisterReceiver(nextReceiver);
        unregisterReceiver(lockReceiver);
        super.onDestroy();
    }

    /**
     * Vertical scrolls longer than FLIP_DISTANCE toggle the mini player. Dragging up dismisses it:
     * e1.y=500 and e2.y=350 give 150 > 120. Dragging down by more than 120 shows it if json is
     * set. A null e1 throws, is caught, and the method returns false.
     */
    private class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Flings are not handled; only the scroll distance matters.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    if (mMiniAudioPopWindow != null) {
                        mMiniAudioPopWindow.dis();
                    }
                    return true;
                } else if (e2.getY() - e1.getY() > FLIP_DISTANCE) {

                    if (mMiniAudioPopWindow.json != null) {
                        mMiniAudioPopWindow.popMainGestureShow(MainActivity.this);
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

    }
}
