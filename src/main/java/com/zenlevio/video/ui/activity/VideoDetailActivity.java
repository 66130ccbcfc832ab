/*
 * Shows one video's detail screen: a player, title, date, topic, subscriber count, action icons
 * and a three-tab pager of listing, summary and comments. onLoadNetData fetches the details on
 * each resume, from onInitData2Remote, after a subscribe call and when a "broadcast" intent
 * switches the video. Its response fills the views, starts playback and stores video, topicId and
 * the praise, collect and subscription flags. Collect, praise and subscribe each send their own
 * request and read those flags to pick the state to show. Sharing fetches a link for the loaded
 * video and hands it to the social share SDK.
 */
package com.zenlevio.video.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.videoplayer.BigVideoPlayer;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.BaseModelBean;
import com.zenlevio.video.model.ShareBean;
import com.zenlevio.video.model.VideoCollectBean;
import com.zenlevio.video.model.VideoDetailsBean;
import com.zenlevio.video.model.VideoPariseBean;
import com.zenlevio.video.model.VideoParisesBean;
import com.zenlevio.video.ui.fragment.CommentFragment;
import com.zenlevio.video.ui.fragment.ListingFragment;
import com.zenlevio.video.ui.fragment.SummaryFragment;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.meikoz.core.base.rx.Base1Fragment;
import com.meikoz.core.ui.SweetsAlertDialog;
import com.meikoz.core.util.DateUtils;
import com.scrollablelayout.ScrollableLayout;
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
import retrofit2.Response;

/**
 * Implements OnPageChangeListener so that switching tabs moves the scroll target and recolours the
 * tab labels; only onPageSelected has a body.
 */
public class VideoDetailActivity extends BaseMiniActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.video_goback)
    ImageView mVideoGoback;//返回按钮
    @Bind(R.id.player_list_video)
    BigVideoPlayer mPlayerListVideo;//视频播放器
    @Bind(R.id.text_assess)
    TextView mTextAssess;//评估
    @Bind(R.id.image_share)
    ImageView mImageShare;//分享
    @Bind(R.id.image_praise)
    ImageView mImagePraise;//点赞
    @Bind(R.id.image_collect)
    ImageView mImageCollect;//收藏
    @Bind(R.id.video_detail_name)
    TextView mVideoDetailName;//视频名称
    @Bind(R.id.video_detail_time)
    TextView mVideoDetailTime;//视频时间
    @Bind(R.id.video_detail_lay)
    TextView mVideoDetailLay;//话题名称
    @Bind(R.id.video_detail_sub)
    TextView mVideoDetailSub;//订阅者数量
    @Bind(R.id.btn_subscribe)
    TextView mBtnSubscribe;//订阅按钮
    @Bind(R.id.scrollView)
    ScrollableLayout mScrollview;//滚动
    @Bind(R.id.tv_page1)
    TextView mTvpage1;//列表
    @Bind(R.id.tv_page2)
    TextView mTvpage2;//摘要
    @Bind(R.id.tv_page3)
    TextView mTvpage3;//评论
    @Bind(R.id.video_viewpager)
    ViewPager mViewpager;//分页

    //服务器请求数据
    private String userToken;
    /**
     * videoId and columnId come from the launching intent and are replaced when the broadcast
     * receiver fires; every request built here reads them at call time.
     */
    private String videoId;
    private String columnId;
    /**
     * topicId is null until a detail response arrives, so a subscribe tap before then sends no
     * topic.
     */
    private String topicId;
    /**
     * No shown code changes pageNum or pageSize, so every detail request asks for page 0 with a
     * size of 10.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * The order of this list is fixed by onInitialization: 0 listing, 1 summary, 2 comments. The
     * receiver writes to index 2, and onPageSelected maps positions to it.
     */
    private List<Base1Fragment> fragmentList = new ArrayList<>();
    VideoDetailsBean.ResponseBean videoDetail;
    /**
     * video stays null until the first successful detail response; the share tap checks it, and
     * the share callbacks read its name, image and detail.
     */
    VideoDetailsBean.ResponseBean.VideoBean video;

    /**
     * Each of these three flags means "on" when it is 1 and "off" for any other value. The detail
     * response sets them, and the collect and praise callbacks flip their own flag locally without
     * a reload.
     */
    int isCollect;//是否收藏
    int isGoods;//是否点赞
    int isTopicListen;//是否已关注专题
    /**
     * Both are replaced each time the share popup opens; the popup's own listeners close it
     * through this field.
     */
    private PopupWindow popupWindow;
    private View contenView;


    @Override
    protected int getLayoutResource() {
        // The layout must contain every id the view binder looks up, or binding fails.
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The token is read once here; a login change while this screen is alive is not picked up
        // by these requests.
        userToken = PreferenceUtils.getString(this, "userToken");
        videoId = getIntent().getStringExtra("videoId");
        // Log.e is given videoId directly, so a launch intent without a "videoId" extra passes
        // null here.
        Log.e("VideoDetail", videoId);
        columnId = getIntent().getStringExtra("columnId");
        //注册广播
        IntentFilter filter = new IntentFilter("broadcast");
        // Registered here and unregistered in onDestroy; the pair must stay balanced or
        // unregisterReceiver throws.
        registerReceiver(broadcastReceiver, filter);
        //初始化fragment
        FragementPagerAdapter commonFragementPagerAdapter = new FragementPagerAdapter(getSupportFragmentManager());
        fragmentList.add(ListingFragment.newInstance(videoId));
        fragmentList.add(SummaryFragment.newInstance(videoId));
        // The comment tab takes both ids; the receiver later rewrites these same two argument
        // keys.
        fragmentList.add(CommentFragment.newInstance(columnId, videoId));
        mViewpager.setAdapter(commonFragementPagerAdapter);
        mViewpager.addOnPageChangeListener(this);
        // The listing tab is the scroll target at start because the pager opens on item 0 and
        // onPageSelected is not called for that first page.
        mScrollview.getHelper().setCurrentScrollableContainer(fragmentList.get(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟
        // Reloading on every resume restarts playback, which onPause stopped with
        // releaseAllVideos, and refreshes the praise, collect and subscription state.
        onLoadNetData(userToken, pageNum, pageSize, videoId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the scrollable header handing scroll to the visible tab. Any position other than 0
        // or 1 is treated as the comment tab, so the three labels always match the three
        // fragments.
        mScrollview.getHelper().setCurrentScrollableContainer(fragmentList.get(position));
        //改变字体的颜色
        if (position == 0) {
            mTvpage1.setTextColor(Color.parseColor("#38d46f"));
            mTvpage2.setTextColor(Color.parseColor("#333333"));
            mTvpage3.setTextColor(Color.parseColor("#333333"));
        } else if (position == 1) {
            mTvpage1.setTextColor(Color.parseColor("#333333"));
            mTvpage2.setTextColor(Color.parseColor("#38d46f"));
            mTvpage3.setTextColor(Color.parseColor("#333333"));
        } else {
            mTvpage1.setTextColor(Color.parseColor("#333333"));
            mTvpage2.setTextColor(Color.parseColor("#333333"));
            mTvpage3.setTextColor(Color.parseColor("#38d46f"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        // This makes a second detail request in addition to the one onResume starts, so both
        // responses update the same views.
        onLoadNetData(userToken, pageNum, pageSize, videoId);
    }

    /**
     * All nine ids match the listeners wired in the view binder. Page labels only move the pager;
     * the pager's onPageSelected then does the recolouring.
     */
    @OnClick({R.id.video_goback, R.id.text_assess, R.id.image_collect,R.id.image_share, R.id.tv_page1, R.id.tv_page2, R.id.tv_page3,R.id.image_praise,R.id.btn_subscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_goback:
                finish();
                break;
            case R.id.image_collect:
                onVideoCollect(userToken, videoId);
                break;
            case R.id.image_share:
                // The share targets read video, which the detail response fills.
                if (video != null) {
                    openPop(view);
                }
                break;
            case R.id.tv_page1:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tv_page2:
                mViewpager.setCurrentItem(1);
                break;
            case R.id.tv_page3:
                mViewpager.setCurrentItem(2);
                break;
            case R.id.image_praise:
                onVideoParise(userToken,videoId);
                break;
            case R.id.btn_subscribe:
                // topicId comes from the last detail response, so subscribing before the details
                // load sends a null topic.
                onSubscribe(userToken,topicId);
                break;
        }
    }

    //跳转广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only videoId, columnId and the header are reloaded here. The tabs take the same
            // broadcast themselves; the comment tab may not be created yet, so its arguments,
            // which it reads when it is, get the new ids too.
            videoId = intent.getStringExtra("videoId");
            columnId = intent.getStringExtra("columnId");
            // getArguments() must not be null for the comment fragment, which holds because
            // newInstance is given these ids when it is created.
            fragmentList.get(2).getArguments().putString("columnId", columnId);
            fragmentList.get(2).getArguments().putString("videoId", videoId);
            // The same page parameters are reused, and the new videoId is passed explicitly, so
            // the header and player switch to the new video.
            onLoadNetData(userToken, pageNum, pageSize, videoId);
        }
    };

    //视频详情数据服务
    private void onLoadNetData(String userToken, int pageNum, int pageSize, String videoId) {
        // The progress dialog opened here is closed in both onResponse and onFailure. The request
        // runs asynchronously through Retrofit's enqueue, so the map built below is sent after
        // this callback object exists.
        showPDialog();
        retrofit2.Callback<VideoDetailsBean> callback = new retrofit2.Callback<VideoDetailsBean>() {
            @Override
            public void onResponse(Call<VideoDetailsBean> call, retrofit2.Response<VideoDetailsBean> response) {
                dismissPDialog();
                // A null body, such as an HTTP error with no parsed content, skips every branch,
                // so the views keep their previous state.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    final VideoDetailsBean body = response.body();
                    if (body.getCode() == 200) {
                        // Views are null once the binder's unbind has run, so this skips all view
                        // work for a response that arrives after the screen is torn down.
                        if(mImagePraise!=null){
                            VideoDetailsBean.ResponseBean bodyResponse = body.getResponse();
                            isGoods = bodyResponse.getIsGoods();
                            isCollect = bodyResponse.getIsCollect();
                            if (isGoods == 1) {
                                mImagePraise.setBackgroundResource(R.mipmap.img_parise_checkd);
                            } else {
                                mImagePraise.setBackgroundResource(R.mipmap.img_parise);
                            }
                            if (isCollect == 1) {
                                mImageCollect.setBackgroundResource(R.mipmap.img_collect_checkd);
                            } else {
                                mImageCollect.setBackgroundResource(R.mipmap.img_collect);
                            }
                            // The star value is stored for other screens to read; nothing in this
                            // class reads it back.
                            int star = bodyResponse.getStar();//存入偏好设置
                            PreferenceUtils.setInt(VideoDetailActivity.this, "star", star);
                            videoDetail = bodyResponse;
                            video = bodyResponse.getVideo();
                            // Storing video and topicId here is what enables the share popup and
                            // the subscribe request.
                            topicId = video.getTopicId(); //专题Id
                            mVideoDetailName.setText(video.getName());
                            mVideoDetailTime.setText(DateUtils.getStrTime(String.valueOf(video.getCreateTime())));
                            mVideoDetailLay.setText("#" + video.getTopicName() + "#");
                            mVideoDetailSub.setText(bodyResponse.getTopicNum() + " 人已经订阅");
                            // setUp is called before the thumbnail is loaded and before
                            // startVideo, so the player has its URL when playback starts.
                            mPlayerListVideo.setUp(video.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                            mPlayerListVideo.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(VideoDetailActivity.this).load(video.getImgUrl()).into(mPlayerListVideo.thumbImageView);//加载图片
                            mPlayerListVideo.startVideo();
                            //添加订阅状态
                            //是否订阅，0没有订阅，1已订阅
                            isTopicListen = bodyResponse.getIsTopicListen();
                            // Both branches use the same colour and background and differ only in
                            // the label, so a reload always resets any styling the subscribe
                            // callback applied.
                            if (isTopicListen == 1) {
                                mBtnSubscribe.setText("已订阅");
                                mBtnSubscribe.setTextColor(getResources().getColor(R.color.color_38d46f));
                                mBtnSubscribe.setBackgroundResource(R.drawable.video_detail_box);
                            } else {
                                mBtnSubscribe.setText("+订阅话题");
                                mBtnSubscribe.setTextColor(getResources().getColor(R.color.color_38d46f));
                                mBtnSubscribe.setBackgroundResource(R.drawable.video_detail_box);
                            }
                        }
                    } else if (body.getCode() == 5) {
                        mPlayerListVideo.setUp("", JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                        //付费专栏
                        new SweetsAlertDialog.Builder(VideoDetailActivity.this)
                                .setTitle("提示")
                                .setMessage("此视频为" + body.getErrorMessage() + "的付费专栏，请前往购买观看")
                                .setCancelable(false)
                                .setNegativeButton("取消", new SweetsAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog sweetAlertDialog, int which) {
                                        finish();
                                    }
                                }).setPositiveButton("确定", new SweetsAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog sweetAlertDialog, int which) {
                                Intent intent = new Intent(VideoDetailActivity.this, SubSpecialColumnActivity.class);
                                intent.putExtra("columnId", columnId);
                                startActivity(intent);
                            }
                        }).show();
                    } else {
                        // Any other code clears the player URL, so nothing from an earlier video
                        // keeps playing.
                        mPlayerListVideo.setUp("", JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                    }
                }
            }
            @Override
            public void onFailure(Call<VideoDetailsBean> call, Throwable t) {
                dismissPDialog();
                // t.toString() always includes the exception class name, so this test passes for
                // every failure, and the toast shows getMessage(), which can be null.
                if (!TextUtils.isEmpty(t.toString())) {
                    ToastUtils.showToast(VideoDetailActivity.this, t.getMessage());
                }
            }
        };
        // All values go as strings; the two ints are converted with String.valueOf, for example
        // "0" and "10".
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("videoId", videoId);
        Api.ApiFactory.createApi().getVideoDetail(map).enqueue(callback);
    }

    //视频收藏的接口
    private void onVideoCollect(String userToken, String videoId) {
        // The request only asks the server to toggle; the icon and isCollect are flipped here from
        // the last known state, with no reload. For example, isCollect 1 with code 200 gives the
        // plain icon, sets 0 and shows the "removed" toast.
        retrofit2.Callback<VideoCollectBean> callback = new retrofit2.Callback<VideoCollectBean>() {
            @Override
            public void onResponse(Call<VideoCollectBean> call, retrofit2.Response<VideoCollectBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    final VideoCollectBean body = response.body();
                    if (body.getCode() == 200) {
                        if (isCollect == 1) {

                            mImageCollect.setBackgroundResource(R.mipmap.img_collect);
                            isCollect = 0;
                            ToastUtils.showToast(VideoDetailActivity.this, "已取消收藏");
                        } else {
                            mImageCollect.setBackgroundResource(R.mipmap.img_collect_checkd);
                            isCollect = 1;
                            // When a new collect returns errorMessage "1", the text stored under
                            // "good" in preferences is shown as a centred toast; an empty string
                            // is used if none was stored.
                            if(response.body().getErrorMessage()!=null){
                                if(response.body().getErrorMessage().equals("1")){//errorMessage为"1"时居中提示
                                    String good = PreferenceUtils.getString(VideoDetailActivity.this, "good", "");
                                    ToastUtils.showCenterToast(VideoDetailActivity.this,good);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCollectBean> call, Throwable t) {
                dismissPDialog();
                if (!TextUtils.isEmpty(t.toString())) {
                    ToastUtils.showToast(VideoDetailActivity.this, t.getMessage());
                }
            }
        };
        // The "flag" entry is always sent as the string "2".
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("videoId", videoId);
        map.put("flag", String.valueOf(2));
        Api.ApiFactory.createApi().onCollectVideo(map).enqueue(callback);
    }

    @Override
    public void onBackPressed() {
        // If the player's static backPress returns true, the press is consumed and the activity
        // stays open; otherwise normal back handling runs.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    //视频点赞的接口
    private void onVideoParise(String userToken, String videoId) {
        // Works the same way as collect: on code 200 the current isGoods decides the direction.
        // The centred preference toast is shown before the icon changes, and then the "praise
        // succeeded" toast follows.
        retrofit2.Callback<VideoPariseBean> callback = new retrofit2.Callback<VideoPariseBean>() {
            @Override
            public void onResponse(Call<VideoPariseBean> call, retrofit2.Response<VideoPariseBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    final VideoPariseBean body = response.body();
                    if (body.getCode() == 200) {
                        if (isGoods == 1) {
                            mImagePraise.setBackgroundResource(R.mipmap.img_parise);
                            isGoods = 0;
                            ToastUtils.showToast(VideoDetailActivity.this, "已取消点赞");
                        } else {
                            if(response.body().getErrorMessage()!=null){
                                if(response.body().getErrorMessage().equals("1")){//errorMessage为"1"时居中提示
                                        String good = PreferenceUtils.getString(VideoDetailActivity.this, "good", "");
                                        ToastUtils.showCenterToast(VideoDetailActivity.this,good);
                                }
                            }
                            mImagePraise.setBackgroundResource(R.mipmap.img_parise_checkd);
                            isGoods = 1;
                            ToastUtils.showToast(VideoDetailActivity.this, "点赞成功");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoPariseBean> call, Throwable t) {
                dismissPDialog();
                if (!TextUtils.isEmpty(t.toString())) {
                    ToastUtils.showToast(VideoDetailActivity.this, t.getMessage());
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("videoId", videoId);
        map.put("flag", String.valueOf(2));
        Api.ApiFactory.createApi().onPariseVideo(map).enqueue(callback);
    }

    //专题订阅
    private void onSubscribe(String userToken, String topicId) {
        // On success the label and style are set from the old isTopicListen, and then the details
        // are reloaded. The reload's response sets isTopicListen and the button from server state,
        // so that state wins once it arrives.
        retrofit2.Callback<VideoParisesBean> callback = new retrofit2.Callback<VideoParisesBean>() {
            @Override
            public void onResponse(Call<VideoParisesBean> call, retrofit2.Response<VideoParisesBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    final VideoParisesBean body = response.body();
                    if (body.getCode() == 200) {
                        if (isTopicListen == 1) {
                            mBtnSubscribe.setText("已订阅");
                            mBtnSubscribe.setTextColor(getResources().getColor(R.color.color_dadada));
                            mBtnSubscribe.setBackgroundResource(R.drawable.video_detail_checked_box);
                            ToastUtils.showToast(VideoDetailActivity.this, "已取消订阅");
                        } else {
                            mBtnSubscribe.setText("+订阅话题");
                            mBtnSubscribe.setTextColor(getResources().getColor(R.color.color_38d46f));
                            mBtnSubscribe.setBackgroundResource(R.drawable.video_detail_box);
                            ToastUtils.showToast(VideoDetailActivity.this, "订阅成功");
                        }
                        onLoadNetData(userToken, pageNum, pageSize, videoId);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoParisesBean> call, Throwable t) {
                dismissPDialog();
                if (!TextUtils.isEmpty(t.toString())) {
                    ToastUtils.showToast(VideoDetailActivity.this, t.getMessage());
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("topicId", topicId);
        Api.ApiFactory.createApi().onVideoSubscribe(map).enqueue(callback);
    }

    //分享的弹窗
    private void openPop(View v) {
        // A fresh content view and PopupWindow are created on every open. Every option closes the
        // popup after its action, and the weibo option only closes it.
        contenView = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        contenView.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {//分享到QQ
            @Override
            public void onClick(View v) {
                // video.getId() is read when the option is tapped; the onClick guard ensured video
                // was set when the popup opened.
                videoShare(userToken, video.getId(), SHARE_MEDIA.QQ);
                popupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {//新浪微博，只关闭弹窗
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {//分享到微信
            @Override
            public void onClick(View v) {
                videoShare(userToken, video.getId(), SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.share_circle).setOnClickListener(new View.OnClickListener() {//分享到微信圈
            @Override
            public void onClick(View v) {
                videoShare(userToken, video.getId(), SHARE_MEDIA.WEIXIN_CIRCLE);
                popupWindow.dismiss();
            }
        });
        //取消
        contenView.findViewById(R.id.cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 生成一个PopupWindow对象
        popupWindow = new PopupWindow(contenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // 点击其他地方消失
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only vertical bounds are tested. Example: if the sheet spans y 800 to 1200,
                // releasing at y 300 or y 1300 closes the popup, and releasing at y 900 does not.
                int height = contenView.findViewById(R.id.pop_alert_layout).getTop();
                int bottom = contenView.findViewById(R.id.pop_alert_layout)
                        .getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        popupWindow.dismiss();
                    }
                }
                // Returning false lets the touch continue to the popup's views, so buttons inside
                // the sheet still get their clicks.
                return false;
            }
        });
        // 设置背景
        ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
        popupWindow.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        // The progress dialog opened at start is closed in each of the three end callbacks:
        // result, error and cancel.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showPDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A completed share also triggers the sign-in request; its result is reported
            // separately and only as an optional centred toast.
            onLoginSign();
            Toast.makeText(VideoDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            dismissPDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissPDialog();
            Toast.makeText(VideoDetailActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissPDialog();
            Toast.makeText(VideoDetailActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    //分享后签到
    private void onLoginSign() {
        // The token is read fresh from preferences with "" as the fallback, not taken from the
        // userToken field. The shown code passes the fixed value 2. Failures are ignored silently.
        Api.ApiFactory.createApi().onLoginSign(PreferenceUtils.getString(this, "userToken", ""),2).enqueue(new retrofit2.Callback<BaseModelBean>() {
            @Override
            public void onResponse(Call<BaseModelBean> call, retrofit2.Response<BaseModelBean> response){
                if (response.body() != null && response.body().getCode() == 200) {
                    // A non-null errorMessage is the only trigger here; its content is not
                    // checked, and the text stored under "share" is what gets shown.
                    if(response.body().getErrorMessage()!=null){
                        String share = PreferenceUtils.getString(VideoDetailActivity.this, "share","");
                        ToastUtils.showCenterToast(VideoDetailActivity.this,share);
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseModelBean> call, Throwable t) {

            }
        });
    }

    //视频分享的接口
    private void videoShare(String userToken, String videoId, final SHARE_MEDIA shareMedia) {
        // Two steps happen in order. First the server returns the share link for videoId. Then the
        // share SDK sends it to the chosen platform with video's name, image and detail, and
        // shareListener receives the outcome.
        retrofit2.Callback<ShareBean> callback = new retrofit2.Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, retrofit2.Response<ShareBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    final ShareBean body = response.body();
                    if (body.getCode() == 200) {
                        // The server returns the share link as a plain string.
                        UMWeb web = new UMWeb(body.getResponse());
                        web.setTitle(video.getName());//标题
                        web.setThumb(new UMImage(VideoDetailActivity.this, video.getImgUrl()));  //缩略图
                        web.setDescription(video.getDetail());//描述
                        new ShareAction(VideoDetailActivity.this)
                                .withText(video.getName())//标题
                                .withMedia(web)//链接
                                .setPlatform(shareMedia)
                                .setCallback(shareListener)
                                .share();
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareBean> call, Throwable t) {
                // Errors are only toasted here; no progress dialog is open yet at this stage,
                // because the share listener's onStart is what opens it.
                ToastUtils.showToast(VideoDetailActivity.this, t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("videoId", videoId);
        Api.ApiFactory.createApi().onVideoShare(map).enqueue(callback);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟
        // Releasing all players stops playback whenever the screen leaves the foreground;
        // onResume's reload calls startVideo again.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share SDK is released and the receiver unregistered after the base teardown; the
        // receiver must go because it captures this activity.
        UMShareAPI.get(this).release();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK; the SDK gets results from platform screens
        // opened for sharing through this call.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //切换Fragment
    class FragementPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps fragments it has created in the FragmentManager and calls
         * getItem only for positions it has not created yet.
         */
        public FragementPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the list returns null; the pager does not ask for one, since
            // getCount bounds it, and the list is built with three entries in onInitialization.
            return getCount() > position ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            // The list is initialised at declaration, so in practice the count is 3 once
            // onInitialization has run.
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
}
