/*
 * Lists the user's subscriptions vertically and loads them ten at a time through the presenter.
 * Each request sends type 1. Every onResume calls onRefresh, so the list reloads page 0 whenever
 * the screen comes back into view. onResponse and onFailure use the shared pageNum to decide
 * whether to clear the list or append to it. The adapter shares mList with this class. Server
 * codes 51 to 54 show toasts, and code 52 also removes the stored token.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.model.MineSubscribeBean;
import com.zenlevio.video.presenter.MineSubContract;
import com.zenlevio.video.presenter.MineSubLogicImpl;
import com.zenlevio.video.ui.adapter.MineSubAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的订阅
 */

public class MineSubActivity extends BaseMiniActivity implements XRecyclerView.LoadingListener, MineSubContract.NetworkView {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.noData)
    LinearLayout mNoData;

    private String userToken;

    private List<MineSubscribeBean.ResponseBean> mList = new ArrayList<>();

    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Sent unchanged with every subscription request.
     */
    private int type = 1;

    /**
     * Built over mList, so changes to that list appear after notifyDataSetChanged.
     */
    private MineSubAdapter mAdapte;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mine_sub;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("我的订阅");
        userToken = PreferenceUtils.getString(this, "userToken");

        mAdapte = new MineSubAdapter(this, R.layout.mine_sub_item, mList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setArrowImageView(R.mipmap.icon_down_arrow);
        mRecyclerView.setAdapter(mAdapte);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // This runs on each resume, including the first one after onInitialization, so coming back
        // from another screen always reloads page 0.
        onRefresh();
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
    protected Class getLogicClazz() {
        return MineSubContract.class;
    }

    @Override
    public void onResponse(MineSubscribeBean responce) {
        // This runs before the items are appended, so a page 0 answer replaces the list while
        // later pages add to it.
        onLoadComplete(pageNum);

        if (responce.getCode() == 200){
            List<MineSubscribeBean.ResponseBean> response = responce.getResponse();

            // Only an empty first page means no subscriptions; any other answer shows the list.
            mNoData.setVisibility(pageNum == 0 && response.size() == 0 ? View.VISIBLE : View.GONE);

            // For example, page 0 with 3 items clears the list and adds 3; page 1 with 0 items
            // hides the empty state and adds nothing.
            mList.addAll(response);
            mAdapte.notifyDataSetChanged();
        } else if (responce.getCode() == 51){
            ToastUtils.showToast(this, "您还没有登录");
        } else if (responce.getCode() == 52){
            PreferenceUtils.remove(this, "userToken");
            ToastUtils.showToast(this, "登录过期，请重新登录");
        } else if (responce.getCode() == 53){
            ToastUtils.showToast(this, "用户不存在");
        } else if (responce.getCode() == 54){
            ToastUtils.showToast(this, "账户已停用");
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failed refresh on page 0 also empties the list, because onLoadComplete clears it for
        // page 0.
        onLoadComplete(pageNum);
        // A failed load-more is asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
        ToastUtils.showToast(this, msg);
    }

    /**
     * Shows the refresh header and then requests page 0.
     */
    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        mRecyclerView.refresh();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // pageNum is reset before the request, so the answer is handled as a first page.
        pageNum = 0;
        ((MineSubLogicImpl)mPresenter).onSubscribe(userToken, type, pageNum, pageSize);
    }

    /**
     * Page 0 clears the list and ends the pull-down animation; any other page only ends the
     * load-more footer.
     */
    private void onLoadComplete(int page){
        if (page == 0) {
            mList.clear();
            mAdapte.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // For example, this moves from 0 to 1 to ask for the second page of 10; a failure moves it
        // back to 0.
        pageNum ++;
        ((MineSubLogicImpl)mPresenter).onSubscribe(userToken, type, pageNum, pageSize);
    }
}
