/*
 * Home recommendation screen: a pull-to-refresh XRecyclerView whose header holds a looping banner
 * pager, a live block and a row of daily-learning items, with the paged home list below.
 * onInitView builds the adapter and header, registers the receiver and EventBus, and fills the
 * learning row from the cached JSON; loadData then calls onRefresh, which resets pageNum and
 * requests banners and list data in parallel. mNetworkDatas is the adapter's own list, so the list
 * and column-change callbacks change it in place and then notify. Audio taps fetch a column's
 * voices and hand them as JSON to the application's MiniAudioPopWindow, and any
 * ACTION_RECOMMEND_FRAGMENT broadcast reloads the learning row from the server.
 */
package com.zenlevio.video.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.model.AudioDetailBean;
import com.zenlevio.video.model.BannersBean;
import com.zenlevio.video.model.ChangeHomeState;
import com.zenlevio.video.model.ColumnChange;
import com.zenlevio.video.model.DailyLearningBean;
import com.zenlevio.video.model.RecommendBean;
import com.zenlevio.video.model.SevenLearnBean;
import com.zenlevio.video.ui.activity.DailyLearningActivity;
import com.zenlevio.video.ui.adapter.BannerAdapter;
import com.zenlevio.video.ui.adapter.RecommendAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.banner.CircleIndicator;
import com.zenlevio.video.widget.banner.LoopViewPager;
import com.meikoz.core.util.DateUtils;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pull-to-refresh from the list reaches onRefresh through LoadingListener, and taps inside adapter
 * items reach onClickitem and onChangeItem through AudioItemClick.
 */
public class RecommendFragment extends BaseLazyLoadFragment implements XRecyclerView.LoadingListener, RecommendAdapter.AudioItemClick {
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.noNetwork)
    LinearLayout mNoNetwork;
    /**
     * Inflated once in initHeadView and added to the list before the adapter is set; every header
     * field below is looked up inside it.
     */
    private View headerView;
    private LoopViewPager viewpager;
    private CircleIndicator indicator;
    private TextView mLive_people, mLive_time;
    private LinearLayout mLl_live, mLl_study;
    private    CircleImageView  mCiv_live_headimg;

    /**
     * Shared by getData, as the list page, and by getChangeData, as the column-change page.
     * onRefresh sets it to 0, each 换一换 tap adds one, and an empty change reply sets it back to 0.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private BannerAdapter mBannerAdapter;
    private List<BannersBean.ResponseBean.BannerBean> mBannerBeen = new ArrayList<>();
    /**
     * The same instance is handed to RecommendAdapter, so it is only cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<RecommendBean.ResponseBean> mNetworkDatas = new ArrayList<>();
    private TextView mTv_live_name, mTv_live_doctor_describe, mTv_live_content;
    private TextView mTv_study_time;
    private RecommendAdapter mRecommendAdapter;
    private RelativeLayout mRl_study;
    private String userToken;
    private LinearLayout mLl_horizontal_group;
    public static final String ACTION_RECOMMEND_FRAGMENT = "action_recommend_fragment";
    /**
     * Registered in onInitView and unregistered in onDestroy; any intent with this action triggers
     * a fresh daily-learning request.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getLenerData();
        }
    };

    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void onInitView() {
        // Needed for changeState to receive events; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(ACTION_RECOMMEND_FRAGMENT);
        getActivity().registerReceiver(broadcastReceiver,filter);
        // getBanner sends this stored value; setLearnData reads the preference again and
        // overwrites it, so later banner requests use the newer token.
        userToken = PreferenceUtils.getString(getActivity(), "userToken", "");
        // The adapter must exist before setAdapter below, and the header must be inflated before
        // addHeaderView, hence this order.
        initHomeRecyclerV();
        //初始化headview
        initHeadView();
        mRecyclerView.addHeaderView(headerView);
        mRecyclerView.setAdapter(mRecommendAdapter);
        // Shows the cached learning row at once; getLenerData replaces it once the server replies.
        getLocationLenerData();
    }


    @Override
    protected void loadData() {

        // The first load is a full refresh: page 0, banners and list.
        onRefresh();
    }

    private void getLocationLenerData() {
        // Written by getLenerData; with nothing stored, the default empty string skips parsing and
        // the row stays as laid out.
        String learnJson = PreferenceUtils.getString(mContext, "learntoday", "");
        if (!learnJson.equals("")) {
            DailyLearningBean  learningBean = new Gson().fromJson(learnJson, DailyLearningBean.class);
            List<DailyLearningBean.ResponseBean> response = learningBean.getResponse();
            if (response != null) {
                setLearnData(response);
            }
        }
    }

    private void initHomeRecyclerV() {
        mRecommendAdapter = new RecommendAdapter(mNetworkDatas, getActivity());
        mRecommendAdapter.setAudioItemClick(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingListener(this);
        // Only pull-to-refresh is active; load-more is switched off, which matches the empty
        // onLoadMore.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshProgressStyle(12);
        mRecyclerView.setLoadingMoreProgressStyle(12);
        mRecyclerView.setArrowImageView(R.mipmap.icon_down_arrow);
    }


    private void initHeadView() {
        // The content root is given only so that layout params are created; attachToRoot is false
        // because addHeaderView attaches the header later.
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.recyclerview_header, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        //头布局中信息
        viewpager = (LoopViewPager) headerView.findViewById(R.id.viewpager);
        indicator = (CircleIndicator) headerView.findViewById(R.id.indicator);
        mLive_people = (TextView) headerView.findViewById(R.id.live_people);
        mLl_live = (LinearLayout) headerView.findViewById(R.id.ll_live);
        mRl_study = (RelativeLayout) headerView.findViewById(R.id.rl_study);
        mLl_study = (LinearLayout) headerView.findViewById(R.id.ll_study);
        mLive_time = (TextView) headerView.findViewById(R.id.live_time);
        mTv_live_name = (TextView) headerView.findViewById(R.id.tv_live_name);
        mTv_live_doctor_describe = (TextView) headerView.findViewById(R.id.tv_live_doctor_describe);
        mTv_live_content = (TextView) headerView.findViewById(R.id.tv_live_content);
        mTv_study_time = (TextView) headerView.findViewById(R.id.tv_study_time);
        mCiv_live_headimg = (CircleImageView) headerView.findViewById(R.id.civ_live_headimg);
        mSee_more = (TextView) headerView.findViewById(R.id.see_more);
        mLl_horizontal_group = (LinearLayout) headerView.findViewById(R.id.ll_horizontal_group);
        // initEvent sets listeners on mLl_live and mLl_study, so it has to run after the lookups
        // above.
        initEvent();
    }

    private void initEvent() {
        mLl_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发广播，跳转到直播页面广播
                Intent intents = new Intent("broadcast");
                // Sends an app-wide broadcast with action "broadcast" and currentId 4 instead of
                // starting an activity from here.
                intents.putExtra("currentId", 4);
                mContext.sendBroadcast(intents);

            }
        });
        mLl_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, DailyLearningActivity.class));
            }
        });

    }

    /**
     * 下拉刷新
     * 获取banner
     */
    private void getBanner() {
        // A reply with a null body changes nothing. Otherwise the banner list is cleared first, so
        // a reply whose inner response is null leaves it empty.
        Callback<BannersBean> callback = new Callback<BannersBean>() {
            @Override
            public void onResponse(Call<BannersBean> call, Response<BannersBean> response) {
                if (response.body() != null) {
                    mBannerBeen.clear();
                    BannersBean.ResponseBean bannerResponse = response.body().getResponse();
                    if (bannerResponse != null) {
                        // The live block is set before the banners; a null live video hides it
                        // through setLiveData.
                        BannersBean.ResponseBean.LiveVideoBean liveVideo = bannerResponse.getLiveVideo();
                        //设置直播
                        setLiveData(liveVideo);
                        //设置Banner
                        mBannerBeen.addAll(bannerResponse.getBanner());
                    }
                    // A new adapter is built on each reply so the pager and indicator start over
                    // on the fresh list. With no banners the old adapter, which holds the same
                    // emptied list, is told so.
                    if (mBannerBeen.size() > 0) {
                        mBannerAdapter = new BannerAdapter(mBannerBeen, getActivity());
                        viewpager.setAdapter(mBannerAdapter);
                        viewpager.setLooperPic(true);
                        indicator.setViewPager(viewpager);
                        mBannerAdapter.notifyDataSetChanged();
                    } else if (mBannerAdapter != null) {
                        mBannerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<BannersBean> call, Throwable t) {

                // On failure only the throwable's message is shown, and the banners and live block
                // keep their last state.
                if (t != null) {
                    ToastUtils.showToast(getActivity(),
                            t.getMessage());
                }
            }
        };
        // The request carries the userToken field, not a fresh preference read.
        Api.ApiFactory.createApi().getBanner(userToken).enqueue(callback);
    }

    private void setLiveData(BannersBean.ResponseBean.LiveVideoBean liveVideo) {
        // A null live video hides the whole live block, and a later one shows it again.
        if (liveVideo == null) {
            mLl_live.setVisibility(View.GONE);
        } else {
            mLl_live.setVisibility(View.VISIBLE);
            // All text, time and image fields are filled only when the header views exist, that is
            // after initHeadView.
            if (mLive_people != null) {
                mLive_people.setText("");
                // Start and end times each go through String.valueOf and DateUtils.gethomeTime and
                // are joined as "start - end".
                mLive_time.setText(DateUtils.gethomeTime(String.valueOf(liveVideo.getLiveStartTime())) + " - " + DateUtils.gethomeTime(String.valueOf(liveVideo.getLiveEndTime())));
                Glide.with(mContext).load(liveVideo.getTeacher().getHeadImgUrl())
                        .centerCrop().crossFade(300).into(mCiv_live_headimg);
                mTv_live_name.setText(liveVideo.getTeacher().getName());
                mTv_live_content.setText(liveVideo.getName() + "：" + liveVideo.getDetail());
                // Hospital, office name and position are joined with no separator between them.
                mTv_live_doctor_describe.setText(liveVideo.getTeacher().getHospital()
                        + liveVideo.getTeacher().getOfficeName() + liveVideo.getTeacher().getPosition());
            }
        }
    }


    private void getHreadAudioData(int position, String columnId) {
        // Reads the token fresh and asks for voices 0 to 10 of the tapped column.
        Call<AudioDetailBean> audioDetail = Api.ApiFactory.createApi().getAudioDetail(
                PreferenceUtils.getString(mContext, "userToken", ""), columnId, 0, 10);
        audioDetail.enqueue(new Callback<AudioDetailBean>() {
            @Override
            public void onResponse(Call<AudioDetailBean> call, Response<AudioDetailBean> response) {
                if (response.body() != null) {
                    // Only code 200 with a non-empty voice list starts playback. Codes 3, 4 and 5
                    // show fixed toasts, any other code shows the server's error message if one is
                    // present, and failures do nothing.
                    if (response.body().getCode() == 200) {
                        List<AudioDetailBean.ResponseBean.OtherVoiceBean> otherVoice = response.body().getResponse().getOtherVoice();
                        if (otherVoice != null && otherVoice.size() > 0) {
                            // The adapter's position is passed on unchanged and used as the index
                            // into this voice list.
                            startService(position, otherVoice);
                        }
                    } else if (response.body().getCode() == 5) {
                        ToastUtils.showToast(mContext, "前往充值购买");
                    } else if (response.body().getCode() == 4) {
                        ToastUtils.showToast(mContext, "音频不存在");
                    } else if (response.body().getCode() == 3) {
                        ToastUtils.showToast(mContext, "音频不存在");
                    } else {
                        if (response.body().getErrorMessage() != null) {
                            ToastUtils.showToast(mContext, response.body().getErrorMessage());

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AudioDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * Converts each voice, in order, into a MediaItemBean.ListBean so that position still points
     * at the same item. The whole list goes to the pop window as JSON, the window is shown, the
     * track is opened at once if its service already exists, and bind is called in either case.
     */
    private void startService(int position, List<AudioDetailBean.ResponseBean.OtherVoiceBean> list) {
        MediaItemBean mediaItemBean = new MediaItemBean();
        List<MediaItemBean.ListBean> mediaItemBeen = new ArrayList<>();
        for (AudioDetailBean.ResponseBean.OtherVoiceBean responseBean : list) {
            Log.e("TAG", "responseBean.getShareArticleUrl()" + responseBean.getShareArticleUrl());
            mediaItemBeen.add(new MediaItemBean.ListBean(responseBean.getName(), responseBean.getVoiceUrl(),
                    responseBean.getTeacherName(), responseBean.getImgUrl(), responseBean.getId(), responseBean.getArticle()
                    , responseBean.getTeacherImg(), responseBean.getShareUrl(), responseBean.getIsCollect()
                    , 0, responseBean.getShareArticleUrl()));
        }
        mediaItemBean.setAudioList(mediaItemBeen);
        String json = new Gson().toJson(mediaItemBean);
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        // The window is the instance held by MyApplication; this field only keeps a reference to
        // it.
        mMiniAudioPopWindow = myApplication.mMiniAudioPopWindow;
        mMiniAudioPopWindow.setAudioToJson(json);
        mMiniAudioPopWindow.setPosition(position);
        mMiniAudioPopWindow.popMainShow(getActivity());
        // mService can be null at this point; openAudio is then skipped here and only bind runs.
        if (mMiniAudioPopWindow.mService != null) {
            try {
                mMiniAudioPopWindow.mService.openAudio(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mMiniAudioPopWindow.bind();
    }

    private   MiniAudioPopWindow mMiniAudioPopWindow;

    @Override
    public void onRefresh() {
        // With pageNum at 0, getData's reply clears the list before appending. It also restarts
        // the column-change paging: after two 换一换 taps pageNum is 2, and a pull sets it back to 0.
        pageNum = 0;
        getBanner();
        // Both requests run at once, and their replies may come in either order; they update
        // separate views.
        getData();
    }

    public void getData() {
        // The page asked for; a 换一换 tap before the reply moves pageNum on.
        final int page = pageNum;
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().getHomePageData(map).enqueue(new Callback<RecommendBean>() {
            @Override
            public void onResponse(Call<RecommendBean> call, Response<RecommendBean> response) {
                // Runs before addAll. When the page asked for is 0, the old items are dropped;
                // otherwise the new page is appended.
                onLoadComplete(page);
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        mNoNetwork.setVisibility(View.GONE);
                        // For page 0 the list now holds exactly this reply. With a non-200 code
                        // and page 0 the list stays empty, because onLoadComplete already cleared
                        // it, and only a toast is shown.
                        mNetworkDatas.addAll(response.body().getResponse());

                        mRecommendAdapter.notifyDataSetChanged();


                    } else {
                        ToastUtils.showToast(mContext, response.body().getErrorMessage() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendBean> call, Throwable t) {
                try {
                    // On failure the refresh spinner still stops and page 0 still clears the list.
                    // The no-network view is shown, and tapping it calls onRefresh again.
                    onLoadComplete(page);
                    mNoNetwork.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(mContext, t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 加载完成
     */
    private void onLoadComplete(int page) {
        // Page 0 empties the list and ends the pull-refresh; any other page keeps the items and
        // only ends load-more. When called from onRefresh the page is always 0.
        if (page == 0) {
            mNetworkDatas.clear();
            mRecommendAdapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }

    @OnClick(R.id.noNetwork)
    public void onClick() {
        onRefresh();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume under the same name.
        MobclickAgent.onPageEnd("BestFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The learning time is fetched on every resume, but only when a token is stored.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken", ""))) {
            getLearnTime();
        }
        MobclickAgent.onPageStart("BestFragment");
    }

    private void getLearnTime() {
        Call<SevenLearnBean> call = Api.ApiFactory.createApi().getLearningSeven(
                PreferenceUtils.getString(mContext, "userToken", ""));
        call.enqueue(new Callback<SevenLearnBean>() {
            @Override
            public void onResponse(Call<SevenLearnBean> call, Response<SevenLearnBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<SevenLearnBean.ResponseBean.SevenDayTimeBean> sevenDayTime = response.body().getResponse().getSevenDayTime();
                        if (sevenDayTime.size() > 0) {
                            // Takes the last entry of the seven-day list. Integer division by
                            // 60000 drops the remainder, so 150000 shows as 2.
                            long learnTime = sevenDayTime.get(sevenDayTime.size() - 1).getLearnTime();
                            if (mTv_study_time != null) {
                                mTv_study_time.setText("今日已学习" + learnTime / 60000 + "分钟");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SevenLearnBean> call, Throwable t) {

            }
        });

    }
//点击小喇叭

    //音频点击，获取音频列表数据
    @Override
    public void onClickitem(int position, String columnId) {
        getHreadAudioData(position, columnId);
    }

//    换一换

    @Override
    public void onChangeItem(ImageView imageView) {
        //发送请求，获取新的数据，
        //直接刷新数据
        pageNum++;
        // pageNum is raised before the request, so the first tap after a refresh asks for page 1.
        getChangeData(imageView);
    }

    private void getChangeData(ImageView imageView) {
        getUpDataAnim(imageView);
        // Asks for the current pageNum with a page size of 3, and starts the rotate animation
        // again on each call.
        Call<ColumnChange> data = Api.ApiFactory.createApi().getChangeData(pageNum, 3);
        data.enqueue(new Callback<ColumnChange>() {
            @Override
            public void onResponse(Call<ColumnChange> call, Response<ColumnChange> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<RecommendBean.ResponseBean.ListBeanX> list = response.body().getResponse();
                        if (list != null) {
                            //需要将新的数据替换掉原有的数据，
                            fitOutData(list);
                            // fitOutData has already replaced the sections, even with an empty
                            // list. An empty reply at a page above 0 then wraps to page 0 and asks
                            // again: if pages 1 and 2 had data and page 3 is empty, the next
                            // request is page 0. A page-0 reply, empty or not, takes the else
                            // branch and notifies.
                            if (pageNum != 0 && list.size() <= 0) {
                                if (list.size() == 0 && pageNum != 0) {
                                    pageNum = 0;
                                    getChangeData(imageView);
                                }
                                pageNum = 0;
                            } else {
                                mRecommendAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ColumnChange> call, Throwable t) {
                // On failure only a log line is written; pageNum keeps the value it was raised to.
                Log.e("TAG", "tttttttt" + t.getMessage());
            }
        });
    }

    private void fitOutData(List<RecommendBean.ResponseBean.ListBeanX> changeData) {
        // Every item with flag 1 has its inner list cleared and refilled in place with the same
        // changeData; other items are left as they are, and the caller notifies the adapter.
        for (int i = 0; i < mNetworkDatas.size(); i++) {
            if (mNetworkDatas.get(i).getFlag() == 1) {
                List<RecommendBean.ResponseBean.ListBeanX> list = mNetworkDatas.get(i).getList();
                list.clear();
                list.addAll(changeData);
            }
        }
    }
    private TextView  mSee_more;
    private Animation mAnimBott;

    /**
     * The rotate animation is loaded fresh on each call; a null imageView only skips the
     * animation, and the request still goes out.
     */
    private void getUpDataAnim(ImageView imageView) {
        LinearInterpolator interPolator = new LinearInterpolator();
        mAnimBott = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate_360);
        mAnimBott.setInterpolator(interPolator);
        if (imageView != null) {
            imageView.startAnimation(mAnimBott);
        }
    }

    /**
     * Any ChangeHomeState event redraws the list on the main thread; the event's fields are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程
    public void changeState(ChangeHomeState event) {
        //刷新数据
        mRecommendAdapter.notifyDataSetChanged();
    }


    /*
   获取每日推荐数据
     */
    private void getLenerData() {
        // On code 200 with a non-null list, every item's look flag is set to false, the row is
        // rebuilt, and the list is cached as JSON under "learntoday" for getLocationLenerData. Any
        // other code hides mLl_study, and failures do nothing.
        Api.ApiFactory.createApi().getRecommend(PreferenceUtils.getString(mContext, "userToken", ""))
                .enqueue(new Callback<DailyLearningBean>() {
                    @Override
                    public void onResponse(Call<DailyLearningBean> call, Response<DailyLearningBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                Log.e("TAG", "getCode 200");
                                List<DailyLearningBean.ResponseBean> learnings = response.body().getResponse();
                                if (learnings != null) {
                                    for (int i = 0; i < learnings.size(); i++) {
                                        // The flags are reset before caching, so the stored copy
                                        // also starts with every item set to false.
                                        learnings.get(i).setLook(false);
                                    }
                                    setLearnData(learnings);
                                    if (learnings.size() > 0) {
                                        Log.e("TAG", "  " + learnings.get(0).getId());
                                    }
                                    //保存到本地
                                    PreferenceUtils.setString(mContext, "learntoday", new Gson().toJson(new DailyLearningBean(learnings)));
                                }
                            } else {
                                mLl_study.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DailyLearningBean> call, Throwable t) {
                    }
                });

    }

    private void setLearnData(List<DailyLearningBean.ResponseBean> learnings) {
        // The token is read again here. Without a token nothing changes. With one, mLl_study is
        // hidden in both branches and the horizontal row is rebuilt from scratch.
        userToken = PreferenceUtils.getString(mContext, "userToken", "");
        if (!TextUtils.isEmpty(userToken)) {
            if (learnings.size() > 0) {
                mLl_study.setVisibility(View.GONE);
                // Clearing first keeps items from doubling when the cached row and then the server
                // row are both applied.
                mLl_horizontal_group.removeAllViews();
                for (int i = 0; i < learnings.size(); i++) {
                    // Inflated with the row as parent but not attached, so its layout params fit
                    // the row; addView attaches it below.
                    View convertView = LayoutInflater.from(mContext).inflate(R.layout.studay_today_item, mLl_horizontal_group, false);
                    ImageView iv_study_img = (ImageView) convertView.findViewById(R.id.iv_study_img);
                    LinearLayout ll_golearn = (LinearLayout) convertView.findViewById(R.id.ll_golearn);
                    TextView tv_isMediaType = (TextView) convertView.findViewById(R.id.tv_isMediaType);
                    TextView tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
                    // A flag of 1 is labelled 音频; any other value is labelled 视频.
                    if (learnings.get(i).getFlag() == 1) {
                        tv_isMediaType.setText("音频");
                    } else {
                        tv_isMediaType.setText("视频");
                    }
                    //点击事件，点击每一项都可以跳转到每日推荐
                    ll_golearn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, DailyLearningActivity.class));
                        }
                    });
                    //加载图片和文字描述
                    Glide.with(mContext).load(learnings.get(i).getImgUrl()).into(iv_study_img);
                    tv_describe.setText(learnings.get(i).getName());
                    mLl_horizontal_group.addView(convertView);
                }
            } else {
                mLl_study.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        //解注册
        getActivity().unregisterReceiver( broadcastReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
