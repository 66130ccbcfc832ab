/*
 * Shows the videos of one topic in a two-column pull-to-refresh grid under a header with the
 * topic's name, its description and a subscribe button. When the loaded list has an odd length,
 * the header also shows a featured first video. The topic id, name and description come from the
 * launching Intent. onRefresh and onLoadMore ask the presenter for a page, and the result comes
 * back through onResponse or onFailure. Both of those first call onLoadComplete, which empties the
 * list when page 0 arrives, so a refresh replaces the list rather than appending to it. The
 * subscribe button posts straight through Api and reloads page 0 on success.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.TopicDetailBean;
import com.zenlevio.video.model.TopicDetailSubBean;
import com.zenlevio.video.presenter.TopicDetailContract;
import com.zenlevio.video.presenter.TopicDetailLogicImpl;
import com.zenlevio.video.ui.adapter.TopicDetailAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description:专题详情
 */
public class TopicDetailActivity extends BaseMiniActivity implements XRecyclerView.LoadingListener, TopicDetailContract.NetworkView {
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    @Bind(R.id.image_goback)
    ImageView mImageGoback;

    /**
     * Login token, read again in onResume. An empty value means logged out: taps then go to
     * LoginActivity and flag 0 is sent to the presenter.
     */
    private String userToken;
    private TopicDetailAdapter mAdapter;
    /**
     * Zero-based page index shared by the load callbacks; onLoadComplete uses it to tell a refresh
     * apart from a load more.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * The adapter is given this list by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<TopicDetailBean.ResponseBean.VideoBean> mResponseBeen = new ArrayList<>();
    private String topicId;
    private String name;
    private String detail;
    private ImageView mImageLayout;
    private TextView mRecommend;
    private TextView mItemName;
    private LinearLayout mTopicLayout;
    private LinearLayout mLayout;
    private TextView mName;
    private TextView mDetail;
    private View headerView;
    private TextView mSub;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        userToken = PreferenceUtils.getString(this, "userToken");

        topicId = getIntent().getStringExtra("topicId");
        name = getIntent().getStringExtra("name");
        detail = getIntent().getStringExtra("detail");
        mAdapter = new TopicDetailAdapter(this, mResponseBeen);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setLoadingListener(this);

        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(0);
        mRecyclerview.setArrowImageView(R.mipmap.icon_down_arrow);

        // The content view is passed only to supply layout params (attach is false); the recycler
        // view then takes the header.
        headerView = LayoutInflater.from(this).inflate(R.layout.topic_detail_title, (ViewGroup) findViewById(android.R.id.content), false);
        mRecyclerview.addHeaderView(headerView);
        mLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout);
        mTopicLayout = (LinearLayout) headerView.findViewById(R.id.today_recom);
        mImageLayout = (ImageView) headerView.findViewById(R.id.image_topic_detail);
        mRecommend = (TextView) headerView.findViewById(R.id.text_topic_detail);
        mItemName = (TextView) headerView.findViewById(R.id.name_topic_detail);
        mName = (TextView) headerView.findViewById(R.id.topic_names);
        mDetail = (TextView) headerView.findViewById(R.id.topic_detail);
        mSub = (TextView) headerView.findViewById(R.id.week_subscribe);

        mName.setText(name);
        mDetail.setText(detail);

        mRecyclerview.setAdapter(mAdapter);
        // Both label states send the same topicSub request. Without a token the user is sent to
        // log in instead.
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(TextUtils.isEmpty(userToken))) {
                    if (mSub.getText().equals("订阅")) {
                        topicSub(topicId, userToken);
                    } else {
                        topicSub(topicId, userToken);
                    }
                } else {
                    //跳转到登录界面
                    startActivity(new Intent(TopicDetailActivity.this, LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.image_goback)
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reading again here picks up a token saved while LoginActivity was open, so later
        // requests and taps use it.
        userToken = PreferenceUtils.getString(this, "userToken");
    }

    @Override
    public void onResponse(TopicDetailBean responce) {
        // This must run before addAll: on page 0 it clears the old items, so a refresh replaces
        // the list.
        onLoadComplete(pageNum);
        if (responce.getCode() == 200) {
            // The read flag is applied to the button only for a logged-in user; otherwise the
            // label is left untouched.
            if (!(TextUtils.isEmpty(userToken))) {
                if (responce.getResponse().getIsRead() == 1) {
                    mSub.setText("已订阅");
                    mSub.setBackgroundResource(R.drawable.week_broadcast);
                } else {
                    mSub.setText("订阅");
                    mSub.setBackgroundResource(R.drawable.week_broadcast);
                }
            }
            mResponseBeen.addAll(responce.getResponse().getVideo());
            // An odd total leaves one item unpaired in the two-column grid, and the first item is
            // then also shown in the header. For example, 10 items followed by 9 gives 19, so the
            // header appears. An empty list gives 0, which skips the get(0) calls.
            if (mResponseBeen.size() % 2 == 1) {
                mTopicLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(mResponseBeen.get(0).getImgUrl()).into(mImageLayout);
                if (mResponseBeen.get(0).getIsRecommed() == 1) {
                    mRecommend.setVisibility(View.VISIBLE);
                }
                mItemName.setText(mResponseBeen.get(0).getName());
                mImageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(TextUtils.isEmpty(userToken))) {
                            Intent intent = new Intent(TopicDetailActivity.this, VideoDetailActivity.class);
                            // Index 0 is read at tap time, so a later refresh changes which video
                            // opens.
                            intent.putExtra("videoId", mResponseBeen.get(0).getId());
                            intent.putExtra("columnId",mResponseBeen.get(0).getColumnId());
                            TopicDetailActivity.this.startActivity(intent);
                        } else {
                            TopicDetailActivity.this.startActivity(new Intent(TopicDetailActivity.this, LoginActivity.class));
                        }
                    }
                });
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failed page-0 request also clears the list here.
        onLoadComplete(pageNum);
        // Example: a load more moves pageNum from 1 to 2 and fails, so it drops back to 1 and the
        // next load more asks for page 2 again.
        if (pageNum > 0) {
            pageNum--;//失败的页下次加载更多时重新请求
        }
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        // The last argument is 1 with a token and 0 without; the token itself is passed either
        // way.
        if (!(TextUtils.isEmpty(userToken))) {
            ((TopicDetailLogicImpl) mPresenter).getTopicDetali(topicId, pageNum, pageSize, userToken, 1);
        } else {
            ((TopicDetailLogicImpl) mPresenter).getTopicDetali(topicId, pageNum, pageSize, userToken, 0);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request is sent; onFailure undoes the increment.
        pageNum++;
        if (!(TextUtils.isEmpty(userToken))) {
            ((TopicDetailLogicImpl) mPresenter).getTopicDetali(topicId, pageNum, pageSize, userToken, 1);
        } else {
            ((TopicDetailLogicImpl) mPresenter).getTopicDetali(topicId, pageNum, pageSize, userToken, 0);
        }
    }

    @Override
    protected Class getLogicClazz() {
        return TopicDetailContract.class;
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        mRecyclerview.refresh();
        onRefresh();
    }

    /**
     * Ends the matching spinner: refreshComplete for page 0, loadMoreComplete for any later page.
     */
    private void onLoadComplete(int page) {
        if (page == 0) {
            mResponseBeen.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        } else {
            mRecyclerview.loadMoreComplete();
        }
    }

    private void topicSub(String topicId, String userToken) {
        retrofit2.Callback<TopicDetailSubBean> callback = new retrofit2.Callback<TopicDetailSubBean>() {

            @Override
            public void onResponse(Call<TopicDetailSubBean> call, Response<TopicDetailSubBean> response) {
                // A body is required, and its toString must not be empty. Only code 200 counts as
                // success; any other code is dropped without a message.
                if (response.body() != null && !(TextUtils.isEmpty(response.body().toString()))) {
                    TopicDetailSubBean topic = response.body();
                    if (topic.getCode() == 200) {
                        // Reloading page 0 lets onResponse relabel the button from the server's
                        // read flag.
                        onRefresh();
                        // The toast text is chosen from the label the button shows at this moment.
                        if (mSub.getText().equals("订阅")) {
                            ToastUtils.showToast(TopicDetailActivity.this, "订阅成功");
                        } else {
                            ToastUtils.showToast(TopicDetailActivity.this, "已取消订阅");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TopicDetailSubBean> call, Throwable throwable) {
                ToastUtils.showToast(TopicDetailActivity.this, throwable.getMessage());
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("topicId", topicId);
        map.put("userToken", userToken);
        // Retrofit runs the request in the background and delivers the callback on the Android
        // main thread, so the callback can touch views directly.
        Api.ApiFactory.createApi().topicSub(map).enqueue(callback);
    }
}
