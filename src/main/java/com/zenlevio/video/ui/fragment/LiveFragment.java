/*
 * Shows the current or upcoming live broadcast in a list-layout player, with its teacher's
 * details, a list of upcoming broadcasts, and panels for login and no network. loadData starts two
 * independent requests: getData fills the player and the detail views, and onLiveAdvance refills
 * mLiveAdvances for mAdap. A broadcast with the "living" action replaces liveId and calls getData
 * again; the receiver is registered in onInitView, toggled by onHiddenChanged and unregistered in
 * onDestroy. onResume re-reads userToken and picks the visible panel, while pausing, losing user
 * visibility and destruction release every player. Sharing reads liveResponse, so it does nothing
 * until getData has succeeded once.
 */
package com.zenlevio.video.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.videoplayer.BigVideoPlayer;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.LiveAdvance;
import com.zenlevio.video.model.LiveBean;
import com.zenlevio.video.model.LiveLookback;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.adapter.LiveAdvanceAdapter;
import com.zenlevio.video.ui.adapter.LiveLookbackAdapter;
import com.zenlevio.video.utils.NetworkUtils;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.circleimage.ImageViewPlus;
import com.zenlevio.video.widget.circleimage.MyListView;
import com.meikoz.core.util.DateUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveFragment extends BaseLazyLoadFragment {


    /**
     * Action that the receiver's filter matches; a sender must attach the new id as the "liveId"
     * string extra.
     */
    public static final String ACTION_LIVING = "living";
    @Bind(R.id.liveTime)
    TextView mLiveTime;

    /**
     * Takes no arguments; the fragment gets its state from preferences, from its own requests and
     * from broadcasts.
     */
    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
        return fragment;
    }

    /**
     * Read from preferences in onInitView and again in onResume, and sent with both requests; an
     * empty value makes onResume show the login panel.
     */
    private String userToken;
    @Bind(R.id.player_list_video)
    BigVideoPlayer mLiveVideo;
    @Bind(R.id.live_icon)
    ImageView mLiveIcon;
    @Bind(R.id.live_title)
    TextView mLiveTitle;
    @Bind(R.id.live_share)
    ImageView mLiveShare;
    /**
     * Popup content, inflated again on every openPop call; the popup's touch interceptor measures
     * a child of it.
     */
    private View contenView;
    @Bind(R.id.live_content)
    TextView mLiveContent;
    @Bind(R.id.live_headimg)
    ImageViewPlus mLiveHeadimg;
    @Bind(R.id.live_nickname)
    TextView mLiveNickname;
    @Bind(R.id.live_hospital)
    TextView mLiveHospital;
    @Bind(R.id.live_detail)
    TextView mLiveDetail;
    /**
     * pageNum and pageSize keep these values here and reach the server only through the
     * onLiveAdvance call in loadData.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    @Bind(R.id.living_advance)
    MyListView mLivingAdvance;

    @Bind(R.id.liveContentScroll)
    ScrollView mLiveContentScroll;
    private List<LiveLookback.ResponseBean> mResponseBeen = new ArrayList<>();
    /**
     * mAdap holds this same list, so onLiveAdvance clears and refills it in place instead of
     * replacing it, then notifies the adapter.
     */
    private List<LiveAdvance.ResponseBean> mLiveAdvances = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Last live response with code 200, null before that; openPop and videoShare read it for the
     * share content.
     */
    LiveBean.ResponseBean liveResponse;
    @Bind(R.id.liveLayout)
    LinearLayout mLiveLayout;
    private LiveAdvanceAdapter mAdap;
    @Bind(R.id.goLogin)
    TextView mGoLogin;
    @Bind(R.id.linearLogin)
    LinearLayout mLinearLogin;
    private LiveLookbackAdapter mLookbackAdapter;
    @Bind(R.id.noNetwork)
    LinearLayout mNoNetwork;
    /**
     * Replaced by the receiver before it calls getData, and sent as the liveId parameter of every
     * live request.
     */
    private String liveId = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live;
    }

    /**
     * 接收直播切换广播，按新的 liveId 刷新数据
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String newLiveId = intent.getStringExtra("liveId");
            Log.e("sllslslsls", newLiveId);
            // The field is set before getData runs because getData reads liveId when it builds its
            // request map.
            liveId = newLiveId;
            getData();
        }
    };

    @Override
    protected void onInitView() {
        userToken = PreferenceUtils.getString(mContext, "userToken");
        Log.e("TAG", "onInitViewLive");
        //注册广播:切换直播时刷新数据
        IntentFilter filter = new IntentFilter(ACTION_LIVING);
        // Registered on the hosting activity while the fragment is shown; onHiddenChanged and
        // onDestroy undo it.
        getActivity().registerReceiver(broadcastReceiver, filter);

        // The adapter is built on mLiveAdvances itself, so later changes to that list show after
        // notifyDataSetChanged.
        mAdap = new LiveAdvanceAdapter(mLiveAdvances, getActivity());
        mLivingAdvance.setAdapter(mAdap);
        mLivingAdvance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any upcoming item only shows a toast; it neither plays nor switches
                // anything.
                ToastUtils.showToast(mContext, "正在直播中");
            }
        });

        mLookbackAdapter = new LiveLookbackAdapter(mResponseBeen, getActivity());
        // The player is set up with an empty URL first, so it has a defined state before any
        // response arrives.
        mLiveVideo.setFlag(1);
        mLiveVideo.setUp("", JCVideoPlayer.SCREEN_LAYOUT_LIST, "");


    }

    @Override
    protected void loadData() {
        // Both requests run asynchronously with their own callbacks, and nothing here depends on
        // which one finishes first.
        getData();

        onLiveAdvance(userToken, pageNum, pageSize);
    }

    /**
     * Posts userToken and liveId to the live endpoint. On code 200 it shows the live layout,
     * stores liveResponse and fills the player, the title, the times and the teacher panel. Any
     * other code only resets the player to an empty URL, and a null body changes nothing.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("liveId", liveId);
        Api.ApiFactory.createApi().onLiving(map).enqueue(new Callback<LiveBean>() {
            @Override
            public void onResponse(Call<LiveBean> call, Response<LiveBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // A retry from the no-network panel brings the live content back.
                        mNoNetwork.setVisibility(View.GONE);
                        mLiveLayout.setVisibility(View.VISIBLE);
                        liveResponse = response.body().getResponse();
                        // Flag 0 sets up the player with its thumbnail and the "预播" title prefix
                        // but does not start it; any other flag calls startVideo at once and uses
                        // the "直播" prefix.
                        if (liveResponse.getFlag() == 0) {
                            //0预播
                            mLiveVideo.setFlag(1);
                            mLiveVideo.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            mLiveVideo.setUp(liveResponse.getLiveUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                            Glide.with(getActivity()).load(liveResponse.getImgUrl()).fitCenter().into(mLiveVideo.thumbImageView);
                            mLiveTitle.setText("预播：" + liveResponse.getName());
                        } else {
                            //其他为直播
                            mLiveVideo.setFlag(1);
                            mLiveVideo.setUp(liveResponse.getLiveUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                            mLiveVideo.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            mLiveVideo.startVideo();
                            Glide.with(getActivity()).load(liveResponse.getImgUrl()).fitCenter().into(mLiveVideo.thumbImageView);
                            mLiveTitle.setText("直播：" + liveResponse.getName());
                        }
                        mLiveContent.setText(liveResponse.getDetail());
                        // getLiveStartTime is in milliseconds, and DateUtils turns it into the
                        // displayed start time.
                        mLiveTime.setText("开播时间："+ DateUtils.millis2String(liveResponse.getLiveStartTime()));
                        // Loading the head image shows img_headimg as a placeholder and keeps it
                        // if the load fails.
                        LiveBean.ResponseBean.TeacherBean teacher = liveResponse.getTeacher();
                        Glide.with(getActivity()).load(teacher.getHeadImgUrl()).fitCenter().placeholder(R.mipmap.img_headimg).error(R.mipmap.img_headimg).into(mLiveHeadimg);
                        mLiveNickname.setText(teacher.getName());
                        mLiveHospital.setText(teacher.getHospital());
                        mLiveDetail.setText(teacher.getDetail());
                    } else {
                        // A non-200 code leaves the text views as they were and clears only the
                        // player.
                        mLiveVideo.setFlag(1);
                        mLiveVideo.setUp("", JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                    }
                }

            }

            @Override
            public void onFailure(Call<LiveBean> call, Throwable t) {
                // The views are null once unbound, when this callback arrives after onDestroy.
                if (mNoNetwork == null) {
                    return;
                }
                // 网络类型 0、1 视为无网络
                if (NetworkUtils.getNetworkType(mContext) == NetworkUtils.NETWORK_NONE || NetworkUtils.getNetworkType(mContext) == NetworkUtils.NETWORK_DISCONNECTED) {
                    mNoNetwork.setVisibility(View.VISIBLE);
                    mLiveLayout.setVisibility(View.GONE);
                    mLinearLogin.setVisibility(View.GONE);
                } else if (TextUtils.equals(t.getMessage(), "Field map contained null value for key 'userToken'.")) {
                    mNoNetwork.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(userToken)) {
                        mLiveLayout.setVisibility(View.VISIBLE);
                        mLinearLogin.setVisibility(View.GONE);
                    } else {
                        mLiveLayout.setVisibility(View.GONE);
                        mLinearLogin.setVisibility(View.VISIBLE);
                    }
                }
                // The player is cleared after every failure, whatever panel was chosen above.
                if(mLiveVideo!=null){
                    mLiveVideo.setFlag(1);
                    mLiveVideo.setUp("", JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                }

            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LiveFragment");
        // The token is read again on every resume, so a login finished in LoginActivity takes
        // effect when the user comes back.
        userToken = PreferenceUtils.getString(mContext, "userToken");
        // Exactly one of the three panels ends up visible: no network gives the retry panel, a
        // non-empty token gives the live layout, and an empty token gives the login panel.
        if (NetworkUtils.getNetworkType(mContext) == NetworkUtils.NETWORK_NONE || NetworkUtils.getNetworkType(mContext) == NetworkUtils.NETWORK_DISCONNECTED) {
            mLiveLayout.setVisibility(View.GONE);
            mLinearLogin.setVisibility(View.GONE);
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(userToken)) {
                mLiveLayout.setVisibility(View.VISIBLE);
                mLinearLogin.setVisibility(View.GONE);
                mNoNetwork.setVisibility(View.GONE);
            } else {
                mLiveLayout.setVisibility(View.GONE);
                mLinearLogin.setVisibility(View.VISIBLE);
                mNoNetwork.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Hides the player's back button, time texts, start button, battery and clarity views and both
     * bottom bars. progressBar is made INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    public void setGone() {
        mLiveVideo.backButton.setVisibility(View.GONE);
        mLiveVideo.bottomProgressBar.setVisibility(View.GONE);
        mLiveVideo.totalTimeTextView.setVisibility(View.GONE);
        mLiveVideo.currentTimeTextView.setVisibility(View.GONE);
        mLiveVideo.startButton.setVisibility(View.GONE);
        mLiveVideo.batteryTimeLayout.setVisibility(View.GONE);
        mLiveVideo.video_current_time.setVisibility(View.GONE);
        mLiveVideo.clarity.setVisibility(View.GONE);
        mLiveVideo.progressBar.setVisibility(View.INVISIBLE);
        mLiveVideo.bottomContainer.setVisibility(View.GONE);
    }


    /**
     * A tap on the no-network panel retries getData, and a successful response hides that panel
     * again.
     */
    @OnClick({R.id.live_share, R.id.goLogin, R.id.noNetwork})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_share:
                openPop(view);
                break;
            case R.id.goLogin:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.noNetwork:
                getData();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LiveFragment");
        // Every player is released when the fragment pauses, so a live stream stops once the user
        // leaves the screen.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Sends the page values as strings. Any non-null body first clears the list, so a non-200 code
     * leaves it empty, while a failed call leaves it unchanged. The adapter is notified in both
     * non-null cases.
     */
    public void onLiveAdvance(String userToken, int pageNum, int pageSize) {
        Callback<LiveAdvance> callback = new Callback<LiveAdvance>() {
            @Override
            public void onResponse(Call<LiveAdvance> call, Response<LiveAdvance> response) {
                if (response.body() != null) {
                    mLiveAdvances.clear();
                    LiveAdvance body = response.body();
                    if (body.getCode() == 200) {
                        List<LiveAdvance.ResponseBean> responses = body.getResponse();
                        mLiveAdvances.addAll(responses);
                    }
                    mAdap.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<LiveAdvance> call, Throwable t) {

            }
        };
        Map<String, String> map = new HashMap<String, String>();
        map.put("userToken", userToken);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().onLiveAdvance(map).enqueue(callback);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding unregisters and showing registers again, so a live switch reaches the fragment
        // only while it is shown.
        if (hidden) {
            mContext.unregisterReceiver(broadcastReceiver);
        } else {
            mContext.registerReceiver(broadcastReceiver, new IntentFilter(ACTION_LIVING));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            //如果View不可见，释放所有视频。
            JCVideoPlayer.releaseAllVideos();
        }

    }

    /**
     * Does nothing until liveResponse is set. Each call inflates a new share sheet with its
     * buttons and builds a new full-screen, focusable popup; each share button calls videoShare
     * with its platform and then dismisses the popup.
     */
    private void openPop(View view) {
        if(liveResponse != null){
            contenView = LayoutInflater.from(mContext).inflate(
                    R.layout.share_layout, null);
            contenView.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoShare(liveResponse, SHARE_MEDIA.QQ);
                    popupWindow.dismiss();
                }
            });
            contenView.findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupWindow.dismiss();
                }
            });

            contenView.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoShare(liveResponse, SHARE_MEDIA.WEIXIN);
                    popupWindow.dismiss();
                }
            });

            contenView.findViewById(R.id.share_circle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoShare(liveResponse, SHARE_MEDIA.WEIXIN_CIRCLE);
                    popupWindow.dismiss();
                }
            });
            contenView.findViewById(R.id.cancel_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(contenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            // The interceptor dismisses the popup on ACTION_UP above or below pop_alert_layout.
            // For example, with top 900 and bottom 1400, a release at y 500 dismisses it and one
            // at y 1000 does not. It returns false, so the popup still handles every touch itself.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int top = contenView.findViewById(R.id.pop_alert_layout).getTop();
                    int bottom = contenView.findViewById(R.id.pop_alert_layout).getBottom();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top || y > bottom) {
                            popupWindow.dismiss();
                        }
                    }
                    return false;
                }
            });
            ColorDrawable dw = new ColorDrawable(0x80000000);
            popupWindow.setBackgroundDrawable(dw);
            // The sheet is anchored to the bottom of the window and spans its full width.
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        }

    }


    /**
     * The title comes from responseBean, while the thumbnail, description and text come from the
     * liveResponse field; openPop passes that field, so both refer to the same broadcast. The
     * result of the share goes to shareListener.
     */
    private void videoShare(LiveBean.ResponseBean responseBean, SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb("http://www.app-download.example/share/down.html");
        web.setTitle(responseBean.getName());
        web.setThumb(new UMImage(mContext, liveResponse.getImgUrl()));
        web.setDescription(liveResponse.getDetail());
        new ShareAction(getActivity()).withText(liveResponse.getName()).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();

    }

    /**
     * Success, failure and cancellation each show a long toast, and the failure toast adds the
     * error message; starting a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share SDK so it can finish a share and report the
        // outcome to shareListener.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        // Players are released before the fragment is torn down. A hidden fragment has already
        // unregistered its receiver.
        JCVideoPlayer.releaseAllVideos();
        if (!isHidden()) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }


}
