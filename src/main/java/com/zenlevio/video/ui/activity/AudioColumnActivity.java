/*
 * Shows an audio column with a header image and three pages (track list, summary, comments), and
 * lets the user play or download the whole column or share it. onInitialization reads the column
 * id and image from the intent, builds the pages and starts getData, whose response fills the
 * share fields. An AudioBean event supplies the track count and id. These gate the play-all row
 * and feed startPlayAll, which fetches the tracks and either sends them to the app-wide mini
 * player or queues them for download. Downloads skip any track that already has a download record.
 */
package com.zenlevio.video.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.dao.AudiotDao;
import com.zenlevio.video.download.DownLoadUtils;
import com.zenlevio.video.download.DownloadItem;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.model.AudioBean;
import com.zenlevio.video.model.AudioDetailBean;
import com.zenlevio.video.model.BestDetailBean;
import com.zenlevio.video.ui.adapter.AudioColumAdapter;
import com.zenlevio.video.ui.fragment.AudioCommentFragment;
import com.zenlevio.video.ui.fragment.AudioListFragment;
import com.zenlevio.video.ui.fragment.AudioSummaryFragment;
import com.zenlevio.video.utils.CommonUtils;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ShareUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.rx.Base1Fragment;
import com.scrollablelayout.ScrollableLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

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

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * As the pager's page listener, it keeps the scrollable header tied to whichever fragment is
 * visible.
 */
public class AudioColumnActivity extends BaseMiniActivity implements  ViewPager.OnPageChangeListener{


    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.iv_column_img)
    ImageView mIvColumnImg;
    @Bind(R.id.ll_column_play_all)
    LinearLayout mLlColumnPlayAll;
    @Bind(R.id.ll_column_down_all)
    LinearLayout mLlColumnDownAll;
    @Bind(R.id.ll_column_jianjie)
    LinearLayout mLlColumnJianjie;
    @Bind(R.id.ll_column_comment)
    LinearLayout mLlColumnComment;
    @Bind(R.id.tv_playall)
    TextView tv_playall;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.scrollView)
    ScrollableLayout scrollView;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.iv_shares)
    ImageView mIvShares;
    /**
     * Column id taken from the "columnId" intent extra and sent as a parameter of the detail
     * request.
     */
    public String mColumnId;
    private List<Base1Fragment> mFragments;
    /**
     * Track count from the latest AudioBean event. At 0 the play-all row is disabled, and the
     * value is also passed to getAudioDetail in startPlayAll.
     */
    private int mSize=0;
    private AudiotDao mDao;
    /**
     * mDetail, mImgUrl, mName and mUrl are set only by a successful getData response. A share
     * before that response arrives passes nulls to ShareUtils.
     */
    private String mDetail;
    private String mImgUrl;
    private String mName;
    private String mUrl;
    /**
     * Id from the latest AudioBean event, used as the id argument of getAudioDetail. It stays null
     * until such an event arrives.
     */
    public String mId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_audio_column;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mIvShares.setVisibility(View.VISIBLE);
        // Registration lets getDataSize receive AudioBean events. It is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        mTitleName.setText("音频专栏");
        mColumnId = getIntent().getStringExtra("columnId");
        imgUrl = getIntent().getStringExtra("imgUrl");
        // No event has been handled yet, so mSize is normally still 0 and the row starts disabled
        // in grey. getDataSize repeats this same check once a count arrives.
        if(mSize==0){
            mLlColumnPlayAll.setEnabled(false);
            tv_playall.setTextColor(Color.parseColor("#666666"));
        }else{
            mLlColumnPlayAll.setEnabled(true);
            tv_playall.setTextColor(Color.parseColor("#333333"));

        }
        initFragment();
        getData();
    }
    /**
     * Header image URL from the "imgUrl" intent extra, loaded into mIvColumnImg with a 500 ms
     * cross-fade.
     */
    public String imgUrl;
    private void initFragment() {
        Glide.with(this).load(imgUrl).crossFade(500).into(mIvColumnImg);
        // The order of the pages matters. Index 0 is the list, 1 is the summary and 2 is the
        // comments, and onViewClicked's setCurrentItem(1) and (2) rely on this order.
        mFragments = new ArrayList<>();
        mFragments.add(AudioListFragment.newInstance());
        mFragments.add(AudioSummaryFragment.newInstance());
        mFragments.add(AudioCommentFragment.newInstance());
        AudioColumAdapter audioColumAdapter = new AudioColumAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.addOnPageChangeListener(this);
        mViewpager.setAdapter(audioColumAdapter);
        // onPageSelected does not fire for the initial page, so page 0 is set as the scroll
        // container here by hand.
        scrollView.getHelper().setCurrentScrollableContainer(mFragments.get(0));
        // The DAO stores metadata for each track queued in downAudio, through saveDao.
        mDao = new AudiotDao(this,"locat_audio");
    }

    private void getData() {
        // With no stored token the default "" makes isLogin stay 0, and "" is still sent as
        // userToken.
        final String userToken = PreferenceUtils.getString(this, "userToken", "");
        //是否登录 1 登录 0 没有登录
        int isLogin =0;
        if (!TextUtils.isEmpty(userToken)) {
            isLogin=1;
        }

        Map<String, String> map = new HashMap<>();
        map.put("columnId",mColumnId);
        map.put("userToken",userToken);
        map.put("isLogin",String.valueOf(isLogin));
        // The call runs asynchronously. Only a non-null body with code 200 fills the share fields;
        // other codes and failures leave them unchanged and show nothing.
        Api.ApiFactory.createApi().getBestDetail(map).enqueue(new Callback<BestDetailBean>() {
            @Override
            public void onResponse(Call<BestDetailBean> call, Response<BestDetailBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode()==200) {
                        BestDetailBean.ResponseBean responseBean = response.body().getResponse();
                        mDetail = responseBean.getDetail();
                        mImgUrl = responseBean.getImgUrl();
                        mName = responseBean.getName();
                        mUrl = responseBean.getUrl();
                    }
                    }
            }

            @Override
            public void onFailure(Call<BestDetailBean> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.iv_shares,R.id.image_goback, R.id.ll_column_play_all, R.id.ll_column_down_all, R.id.ll_column_jianjie, R.id.ll_column_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.ll_column_play_all:
                startPlayAll(1);
                break;
            case R.id.ll_column_down_all:
                // Download-all goes ahead at once on Wi-Fi. Off Wi-Fi it goes ahead only if the
                // "wifi_down" preference is "1"; any other value, including the default "", opens
                // the Wi-Fi settings dialog.
                String isWifi = PreferenceUtils.getString(this, "wifi_down", "");
                if (CommonUtils.isWifi(this)) {
                    startPlayAll(2);
                } else {
                    if (isWifi.equals("1")) {
                        startPlayAll(2);
                    } else {
                        CommonUtils.showWifiSettingDialog(this);
                    }
                }
                break;
            case R.id.ll_column_jianjie:
                mViewpager.setCurrentItem(1);

                break;
            case R.id.ll_column_comment:
                mViewpager.setCurrentItem(2);
                break;
            case R.id.iv_shares:
                // Any exception from building or showing the share panel is caught and logged, so
                // a failed share does not crash the screen.
                try {
                    new ShareUtils(this)
                            .setTitle(mName)
                            .setParentView(ll_root)
                            .setThumb(mImgUrl)
                            .setDescription(mDetail)
                            .setShareUrl(mUrl)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * flag 1 plays the fetched list and flag 2 downloads it. The request uses mId and mSize, which
     * come from the last AudioBean event.
     */
    private void startPlayAll(final int flag) {
        String userToken = PreferenceUtils.getString(this, "userToken", "");
        Api.ApiFactory.createApi().getAudioDetail(userToken,mId,0,mSize).enqueue(new Callback<AudioDetailBean>() {
            @Override
            public void onResponse(Call<AudioDetailBean> call, Response<AudioDetailBean> response) {
                if (response.body()!=null){
                    if(response.body().getCode()==200){
                        AudioDetailBean.ResponseBean responseBean = response.body().getResponse();
                        List<AudioDetailBean.ResponseBean.OtherVoiceBean>  otherVoice = responseBean.getOtherVoice();
                        // A null or empty track list falls through with no toast and no action,
                        // for both flags.
                        if (flag==1){
                            if (otherVoice==null||otherVoice.size()<=0){
                            }else {
                                startService(otherVoice);
                                return;
                            }
                        }else {
                            if (otherVoice==null||otherVoice.size()<=0){
                            }else {
                                downAllAudio(otherVoice);
                                return;
                            }
                        }
                    }else if (response.body().getCode()==5){
                        ToastUtils.showToast(AudioColumnActivity.this,"前往充值购买");
                    }else if (response.body().getCode()==4){
                        ToastUtils.showToast(AudioColumnActivity.this,"音频不存在");
                    }else if (response.body().getCode()==3){
                        ToastUtils.showToast(AudioColumnActivity.this,"音频不存在");
                    }else if (response.body().getErrorMessage()!=null){
                        ToastUtils.showToast(AudioColumnActivity.this,response.body().getErrorMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<AudioDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * Counts emissions from the serviceDownload subscriptions, and is reset at the start of each
     * download-all.
     */
    int num=0;
    /**
     * Each track gets its own asynchronous record check. The toast appears once after the loop,
     * whether or not any track is actually queued.
     */
    private void downAllAudio(List<AudioDetailBean.ResponseBean.OtherVoiceBean> otherVoice) {
        num=0;
        for (AudioDetailBean.ResponseBean.OtherVoiceBean bean:otherVoice) {
            isDownLoad(this, bean.getId(), bean);
        }
        ToastUtils.showToast(this,"已添加到下载队列");
    }
    /**
     * Loads every download record, wraps each one in a DownloadItem, then scans them for this
     * audioId. The outcome goes into the shared static DownLoadUtils.isdown, which decides whether
     * the track is queued.
     */
    public void isDownLoad(Context context, final String audioId, final AudioDetailBean.ResponseBean.OtherVoiceBean bean){
        RxDownload.getInstance(context)
                .getTotalDownloadRecords().map(new Function<List<DownloadRecord>, List<DownloadItem>>() {
            @Override
            public List<DownloadItem> apply(@io.reactivex.annotations.NonNull List<DownloadRecord> downloadRecords) throws Exception {
                List<DownloadItem> result = new ArrayList<>();
                for (DownloadRecord each : downloadRecords) {
                    DownloadItem item = new DownloadItem();
                    item.record = each;
                    result.add(item);
                }
                return result;
            }
        }).subscribe(new Consumer<List<DownloadItem>>() {
            @Override
            public void accept(@NonNull List<DownloadItem> downloadBeen) throws Exception {
                // The first record whose extra1 equals audioId decides: flag 9995 gives isdown 0,
                // any other flag gives 1, and the loop stops. Non-matching records set -1 and the
                // scan goes on. For example, with records for ids 7 and 9 and audioId 9, the
                // result is 0 or 1; with audioId 5 it is -1. It starts at -1, as with no records.
                DownLoadUtils.isdown = -1;
                for (DownloadItem item : downloadBeen) {
                    if (item.record.getExtra1().equals(audioId)){
                        if(item.record.getFlag()==DownloadFlag.COMPLETED){
                            DownLoadUtils.isdown = 0;
                        }
                        else {
                            DownLoadUtils.isdown = 1;
                        }
                        break;
                    }
                    else {
                        DownLoadUtils.isdown = -1;
                    }
                }
                // Only the "no matching record" result queues a download. A completed or
                // in-progress record skips the track, so a second download-all does not add
                // duplicates.
                if(DownLoadUtils.isdown==-1){
                    downAudio(bean);
                    Log.e("TAG","be  "+bean.getName());
                }
            }
        });
    }
    /**
     * The save name is the track name plus ".mp3". extra1 holds the id as a string, for example id
     * 42 becomes "42", and that is the value isDownLoad compares against audioId.
     */
    private void downAudio(AudioDetailBean.ResponseBean.OtherVoiceBean voiceBean) {
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.setUrl(voiceBean.getVoiceUrl());
        downloadBean.setSaveName(voiceBean.getName()+".mp3");
        downloadBean.setExtra1(""+voiceBean.getId());
        // The metadata goes to the local DAO before the download starts, so the stored entry
        // exists even if the download later fails.
        saveDao(voiceBean);
        RxDownload.getInstance(this).serviceDownload(downloadBean)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        num++;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    private void saveDao(AudioDetailBean.ResponseBean.OtherVoiceBean voiceBean) {
        mDao.addAudioData(voiceBean.getId(),voiceBean.getName(),voiceBean.getVoiceUrl(),voiceBean.getImgUrl(),
                voiceBean.getTeacherName(),voiceBean.getArticle(),voiceBean.getTeacherImg(),voiceBean.getShareUrl(),0,
                voiceBean.getIsCollect(),voiceBean.getShareArticleUrl());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position maps straight to mFragments, so the adapter's page order and the list order
        // must stay the same.
        scrollView.getHelper().setCurrentScrollableContainer(mFragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Turns the fetched tracks into a MediaItemBean, serialises it with Gson and hands the JSON to
     * the application's shared mini player. Playback then starts from index 0.
     */
    private void startService(List<AudioDetailBean.ResponseBean.OtherVoiceBean> list) {
        MediaItemBean bean = new MediaItemBean();
        List<MediaItemBean.ListBean> listBean = new ArrayList<>();
        for (AudioDetailBean.ResponseBean.OtherVoiceBean otherVoiceBean:list) {
            listBean.add(new MediaItemBean.ListBean(otherVoiceBean.getName(),otherVoiceBean.getVoiceUrl(),
                    otherVoiceBean.getTeacherName(),otherVoiceBean.getImgUrl(),otherVoiceBean.getId(),otherVoiceBean.getArticle(),
                    otherVoiceBean.getTeacherImg(),otherVoiceBean.getShareUrl(),otherVoiceBean.getIsCollect(),
                    0,otherVoiceBean.getShareArticleUrl()));
        }
        bean.setAudioList(listBean);
        Gson gson = new Gson();
        String json = gson.toJson(bean);

        MyApplication mMyApplication = (MyApplication) getApplication();
        MiniAudioPopWindow mMiniPopWindow = mMyApplication.mMiniAudioPopWindow;
        mMiniPopWindow.setAudioToJson(json);
        mMiniPopWindow.setPosition(0);
        mMiniPopWindow.popShow(this);

        // If the player service is already connected, track 0 is opened right away. Otherwise only
        // bind() below runs.
        if (mMiniPopWindow.mService != null) {
            try {
                mMiniPopWindow.mService.openAudio(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mMiniPopWindow.bind();
    }

    /**
     * Runs on the main thread because it changes views. It stores the count and id for
     * startPlayAll, then turns the play-all row on or off: a count of 0 disables it in grey, and
     * any other count enables it in dark grey.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataSize(AudioBean mBean){
        mSize = mBean.getSize();
        mId = mBean.getId();
        if(mSize==0){
            mLlColumnPlayAll.setEnabled(false);
            tv_playall.setTextColor(Color.parseColor("#666666"));
        }else{
            mLlColumnPlayAll.setEnabled(true);
            tv_playall.setTextColor(Color.parseColor("#333333"));

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops AudioBean events from reaching a destroyed activity
        // and its released views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
