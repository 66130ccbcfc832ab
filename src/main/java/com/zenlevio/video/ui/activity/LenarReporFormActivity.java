/*
 * Builds a learning report with three parts: the user's avatar and nickname from saved
 * preferences, a seven-day bar chart with total time and consecutive days, and a paged list of
 * browsing history. onInitData2Remote starts two independent requests. getSevenLeranTimeData fills
 * progress and mDate and hands them to the histogram. getLearnRecorData appends pages of ten
 * history rows to mResponseBeen, the list the adapter was built on. Further pages are requested
 * only when the adapter reports a footer click. Tapping a row either plays its audio in the
 * application's shared mini player or opens the video detail screen.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.BrowseHistoryBean;
import com.zenlevio.video.model.SevenLearnBean;
import com.zenlevio.video.ui.adapter.LearnRecordAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.zenlevio.video.widget.update.ClHistoGramView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 学习报表
 */
public class LenarReporFormActivity extends BaseMiniActivity implements LearnRecordAdapter.LearnFooterViewListener {
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.title)
    ColorRelativeLayout mTitle;
    @Bind(R.id.civ_headimg)
    CircleImageView mCivHeadimg;
    @Bind(R.id.tv_userName)
    TextView mTvUserName;
    @Bind(R.id.cl_histogram)
    ClHistoGramView mClHistogram;
    @Bind(R.id.tv_hour)
    TextView mTvHour;
    @Bind(R.id.tv_lianxuday)
    TextView mTvLianxuday;
    @Bind(R.id.tv_danwei)
    TextView tv_danwei;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    private String mImgUrl;
    private SevenLearnBean.ResponseBean mSevenLearn;
    private ArrayList<Integer> progress = new ArrayList<>();//每天的学习时长（分钟）
    /**
     * Chart labels in month.day form, filled in the same loop as progress so that each label lines
     * up with its bar.
     */
    private ArrayList<String> mDate = new ArrayList<>();
    /**
     * Starts at 0 and only grows. Each footer click raises it before the next page is requested.
     */
    private int pageNum = 0;
    private List<BrowseHistoryBean.ResponseBean> mResponseBeen = new ArrayList<>();
    private String userToken;
    private LearnRecordAdapter mAdapter;
    /**
     * The footer view handed over by the adapter on its first click. It stays null until then, so
     * the reply for the first page leaves the footer text alone.
     */
    private TextView footTextView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_lenar_repor_form;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Read once here for the history request; the seven-day request reads the preference again
        // each time it runs.
        userToken = PreferenceUtils.getString(this, "userToken", "");

        initRecy();
        mTitleName.setText("学习报表");
        mImgUrl = PreferenceUtils.getString(this, "userHeadImg", "");
        Glide.with(this).load(mImgUrl)
                .placeholder(R.mipmap.img_headimg).into(mCivHeadimg);
        mTvUserName.setText(PreferenceUtils.getString(this, "nickName", ""));
    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not take part in nested scroll dispatch with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new LearnRecordAdapter(this, mResponseBeen, this);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the avatar from the URL read at startup each time the screen comes back to the
        // front.
        Glide.with(this).load(mImgUrl)
                .placeholder(R.mipmap.img_headimg).into(mCivHeadimg);
    }

    @Override
    protected void onInitData2Remote() {
        getSevenLeranTimeData();
        getLearnRecorData();
    }

    private void getLearnRecorData() {
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        // Every value goes out as a string, including the page number and the page size of ten.
        map.put("type", String.valueOf(2));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(10));
        Api.ApiFactory.createApi()
                .browseHistory(map)
                .enqueue(new retrofit2.Callback<BrowseHistoryBean>() {
                    @Override
                    public void onResponse(Call<BrowseHistoryBean> call, Response<BrowseHistoryBean> response) {
                        // Only a body with code 200 is used; any other code, or a failure, leaves
                        // the list unchanged.
                        if (response.body() != null && response.body().getCode() == 200) {
                            List<BrowseHistoryBean.ResponseBean> data = response.body().getResponse();
                            if (data != null && data.size() > 0) {
                                mResponseBeen.addAll(data);
                                mAdapter.notifyDataSetChanged();
                                if (footTextView != null) {
                                    footTextView.setText("查看更多");
                                }
                            } else {
                                if (footTextView != null) {
                                    footTextView.setText("已加载全部内容");
                                    footTextView.setTextColor(Color.parseColor("#999999"));
                                    footTextView.setEnabled(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BrowseHistoryBean> call, Throwable t) {

                    }
                });

    }

    private void getSevenLeranTimeData() {
        Api.ApiFactory.createApi().getLearningSeven(PreferenceUtils.getString(this, "userToken", ""))
                .enqueue(new retrofit2.Callback<SevenLearnBean>() {
                    @Override
                    public void onResponse(Call<SevenLearnBean> call, Response<SevenLearnBean> response) {
                        // A reply that comes after the views were unbound (the screen was left)
                        // is dropped.
                        if (response.body() != null && response.body().getCode() == 200 && mTvLianxuday != null) {
                            mSevenLearn = response.body().getResponse();
                            List<SevenLearnBean.ResponseBean.SevenDayTimeBean> sevenDayTime = mSevenLearn.getSevenDayTime();
                            // progress is emptied before the loop refills it with one entry per
                            // day.
                            progress.clear();
                            // Needs mSevenLearn from the line above before it can compute the
                            // total.
                            setAllData();
                            mTvLianxuday.setText(String.valueOf(mSevenLearn.getLearnDay()));
                            for (SevenLearnBean.ResponseBean.SevenDayTimeBean s :
                                    sevenDayTime) {
                                // Each day's value from getC is split on '-', and its second and
                                // third parts become the label. A value with fewer than three
                                // parts gets no label but still adds its bar.
                                String[] split = s.getC().split("-");
                                if (split.length >= 3) {//截取日期  2018-05-25 取 05.25
                                    mDate.add(split[1] + "." + split[2]);
                                }
                                // Learn time is in milliseconds, and dividing by 60000 gives whole
                                // minutes: 1,950,000 becomes 32.
                                progress.add((int) s.getLearnTime() / 60000);
                            }
                            setHistoGram();
                        }
                    }

                    @Override
                    public void onFailure(Call<SevenLearnBean> call, Throwable t) {

                    }
                });
    }

    private void setAllData() {
        if (mTvHour != null) {
            // The total is in milliseconds. Above 60 minutes it is shown as whole hours: 7,500,000
            // ms is 125 minutes, shown as 2 hours. At 60 minutes or less it is shown in minutes:
            // 3,000,000 ms is shown as 50 minutes.
            if (mSevenLearn.getLearnAllTime() / (1000 * 60) > 60) {
                mTvHour.setText(mSevenLearn.getLearnAllTime() / (1000 * 60 * 60) + "");
                tv_danwei.setText("小时");
            } else {
                tv_danwei.setText("分钟");
                mTvHour.setText(String.valueOf(mSevenLearn.getLearnAllTime() / (1000 * 60)));
            }
        }
    }

    private void setHistoGram() {
        mClHistogram.setArrayDate(mDate);
        // The chart scale is at least 100. A longest day of 45 minutes keeps the scale at 100,
        // while one of 130 minutes raises it to 130; with no days the scale is 100.
        if (progress.size() > 0) {
            int max = Collections.max(progress);
            if (max < 100) {
                mClHistogram.setMaxScale(100);
            } else {
                mClHistogram.setMaxScale(max);
            }
        } else {
            mClHistogram.setMaxScale(100);
        }

        Log.e("TAG", "max ==" + progress);

        mClHistogram.setArrayProgress(progress);
        mClHistogram.start(2);
    }

    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFooterViewClickListener(TextView footer) {
        // Keeping the footer lets the asynchronous reply update its text later.
        footTextView = footer;
        // The page is advanced before the request, so the first click asks for page 1, since page
        // 0 was loaded at startup.
        pageNum++;
        footer.setText("正在加载...");
        getLearnRecorData();
    }

    @Override
    public void onItemClick(int position, List<BrowseHistoryBean.ResponseBean> mBeanList) {
        // A flag of 1 sends the row to the mini audio player, provided it carries video data; any
        // other flag opens VideoDetailActivity.
        if (mBeanList.get(position).getFlag() == 1) {
            if (mBeanList.get(position).getVideo() != null) {
                startMini(mBeanList.get(position).getVideo());
            }
        } else {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            // The video id is always sent, while the column id is added only when the row has
            // video data.
            intent.putExtra("videoId", mBeanList.get(position).getVideoId());
            if (mBeanList.get(position).getVideo() != null) {
                intent.putExtra("columnId", mBeanList.get(position).getVideo().getColumnId());
            }
            startActivity(intent);
        }

    }

    private void startMini(BrowseHistoryBean.ResponseBean.VideoBean video) {
        // Wraps the single item in a one-entry list and serializes it with Gson. The JSON then
        // goes to the popup window held by the application, so the player is shared across
        // screens.
        MediaItemBean audioBean = new MediaItemBean();
        List<MediaItemBean.ListBean> mlist = new ArrayList<>();
        mlist.add(new MediaItemBean.ListBean(video.getName(),
                video.getVoiceUrl(), video.getTeacherName(), video.getImgUrl(),
                video.getId(), video.getArticle(), video.getTeacherImg(),
                video.getShareUrl(), video.getIsCollect(), 0, video.getShareArticleUrl()));
        audioBean.setAudioList(mlist);
        String audioJson = new Gson().toJson(audioBean);
        //启动服务
        MyApplication application = (MyApplication) getApplication();
        MiniAudioPopWindow audioPopWindow = application.mMiniAudioPopWindow;
        audioPopWindow.setAudioToJson(audioJson);
        // Position 0 is the only entry in the list just built.
        audioPopWindow.setPosition(0);
        audioPopWindow.popShow(LenarReporFormActivity.this);
        // When the player service is already connected, playback of entry 0 starts at once; a
        // RemoteException from that call is only printed.
        if (audioPopWindow.mService != null) {
            try {
                audioPopWindow.mService.openAudio(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        audioPopWindow.bind();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the screen stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases every video player before the activity is torn down.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }
}
