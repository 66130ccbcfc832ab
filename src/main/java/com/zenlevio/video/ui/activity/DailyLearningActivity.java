/*
 * Shows today's learning list, read as JSON from preferences under "learntoday", in a recycler
 * whose header reports how many entries are marked as looked at and links to the learning report
 * screen. onInitialization registers with EventBus and builds the recycler and adapter. The list
 * is then reloaded on every onResume and whenever a DailyLearningBean event arrives, while a
 * ChangeHomeState event only redraws rows. Row callbacks from the adapter turn each entry with
 * flag 1 into an audio item: the whole list goes to the application-wide mini audio window for
 * playback, or one item goes to DraftActivity.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.model.ChangeHomeState;
import com.zenlevio.video.model.DailyLearningBean;
import com.zenlevio.video.ui.adapter.DailyLearningAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:每日学习页面
 */

public class DailyLearningActivity extends BaseMiniActivity implements DailyLearningAdapter.AudioItemListener {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.learnRecycler)
    XRecyclerView mLearnRecycler;
    /**
     * Header views come from the inflated learning_head layout, not from the activity layout, so
     * they are looked up by hand instead of bound.
     */
    private TextView mTv_today_target;
    private Button mBtn_see_reportform;
    private DailyLearningAdapter mAdapter;
    //定义集合存放数据
    private List<DailyLearningBean.ResponseBean> learningBeen = new ArrayList<>();
    /**
     * Kept across reloads: when the stored JSON is empty, the bean parsed on an earlier reload is
     * shown again.
     */
    private DailyLearningBean mLearningBean;
    private int learnNum = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daily_learning;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        EventBus.getDefault().register(this);
        initLearnRecycler();

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadLocationData();
    }

    /**
     * 从本地读取今日学习数据并刷新已完成数量
     */
    private void loadLocationData() {

        String learnJson = PreferenceUtils.getString(this, "learntoday", "");
        // An empty string is the default for a missing key and skips parsing, leaving
        // mLearningBean as it was.
        if (!learnJson.equals("")) {
            mLearningBean = new Gson().fromJson(learnJson, DailyLearningBean.class);
        }
        if (mLearningBean != null) {
            List<DailyLearningBean.ResponseBean> response = mLearningBean.getResponse();
            learningBeen.clear();
            learningBeen.addAll(response);
            mAdapter.notifyDataSetChanged();
        }
        //遍历集合，统计已学习的数量
        learnNum = 0;
        // Counted over the whole list on each reload rather than incrementally, so nothing is
        // counted twice; for example three entries with two looked at give 2.
        for (DailyLearningBean.ResponseBean responseBean : learningBeen) {
            if (responseBean.isLook()) {
                learnNum++;
            }
        }
        mTv_today_target.setText("今日已完成目标：" + learnNum + "篇");
    }

    /**
     * Must run before loadLocationData, because it creates mAdapter and mTv_today_target, which
     * the reload uses; pull-to-refresh and load-more are off because the list comes only from
     * preferences.
     */
    private void initLearnRecycler() {
        mTitleName.setText("每日学习");
        View view = LayoutInflater.from(this).inflate(R.layout.learning_head, null, false);
        mTv_today_target = (TextView) view.findViewById(R.id.tv_today_target);
        mBtn_see_reportform = (Button) view.findViewById(R.id.btn_see_Reportform);
        mBtn_see_reportform.setOnClickListener(new SeeReportFormListener());
        mLearnRecycler.setPullRefreshEnabled(false);
        mLearnRecycler.setLoadingMoreEnabled(false);
        mLearnRecycler.setLayoutManager(new LinearLayoutManager(this));
        mLearnRecycler.addHeaderView(view);
        mAdapter = new DailyLearningAdapter(this, learningBeen, this);
        mLearnRecycler.setAdapter(mAdapter);

    }

    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }

    //通知页面更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeState(ChangeHomeState event) {
        // Rows are redrawn from the current list without rereading preferences, so the completed
        // count in the header is left unchanged.
        mAdapter.notifyDataSetChanged();
    }

    //通知改变每日任务数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLearnTaskNum(DailyLearningBean bean) {
        // The event's own contents are ignored; the count and rows are rebuilt from what is stored
        // under "learntoday".
        loadLocationData();
    }

    //传音频播放位置
    @Override
    public void onItemClickListener(int position) {
        // Only entries with flag 1 become audio items; that list is serialised to JSON and handed,
        // together with position, to the shared mini audio window.
        if (learningBeen.size() > 0) {
            MediaItemBean mediaItemBean = new MediaItemBean();
            List<MediaItemBean.ListBean> mediaItemBeen = new ArrayList<>();
            for (DailyLearningBean.ResponseBean responseBean : learningBeen) {
                if (responseBean.getFlag() == 1) {
                    mediaItemBeen.add(new MediaItemBean.ListBean(responseBean.getName(), responseBean.getUrl(),
                            responseBean.getTeacherName(), responseBean.getImgUrl(), responseBean.getId(),
                            responseBean.getText(), responseBean.getTeacherImg(), responseBean.getShareUrl(),
                            responseBean.getIsCollect(), 0, responseBean.getShareArticleUrl()));
                }
            }
            mediaItemBean.setAudioList(mediaItemBeen);
            String json = new Gson().toJson(mediaItemBean);
            //调用公共方法
            MyApplication myApplication = (MyApplication) getApplication();
            MiniAudioPopWindow mMiniAudioPopWindow = myApplication.mMiniAudioPopWindow;
            // The playlist and position are set before popShow; the playback service, when already
            // connected, is told to open that position directly, and bind is called afterwards in
            // either case.
            mMiniAudioPopWindow.setAudioToJson(json);
            mMiniAudioPopWindow.setPosition(position);
            mMiniAudioPopWindow.popShow(this);
            if (mMiniAudioPopWindow.mService != null) {
                try {
                    mMiniAudioPopWindow.mService.openAudio(position);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mMiniAudioPopWindow.bind();
        }
    }

    //传音频条目到文稿页面
    @Override
    public void onDraft(int position) {
        if (learningBeen.size() > 0) {
            List<MediaItemBean.ListBean> mediaItemBeen = new ArrayList<>();
            for (DailyLearningBean.ResponseBean responseBean : learningBeen) {
                if (responseBean.getFlag() == 1) {
                    mediaItemBeen.add(new MediaItemBean.ListBean(responseBean.getName(), responseBean.getUrl(),
                            responseBean.getTeacherName(), responseBean.getImgUrl(), responseBean.getId(),
                            responseBean.getText(), responseBean.getTeacherImg(), responseBean.getShareUrl(),
                            responseBean.getIsCollect(), 0, responseBean.getShareArticleUrl()));
                }
            }
            Intent intent = new Intent(DailyLearningActivity.this, DraftActivity.class);
            // position indexes the filtered list of flag-1 entries, not learningBeen itself; with
            // flags 1, 0, 1, position 1 selects the third entry.
            intent.putExtra("audioItem", mediaItemBeen.get(position));
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onInitialization, so no event is delivered to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 点击查看学习报告
     */
    private class SeeReportFormListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(DailyLearningActivity.this, LenarReporFormActivity.class));
        }
    }
}
