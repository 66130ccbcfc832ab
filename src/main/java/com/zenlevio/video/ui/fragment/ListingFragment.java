/*
 * Lists other videos related to one video id in a vertical, pageable list backed by a presenter.
 * Each load calls the presenter's onLoadListing with the token, page, page size and video id. The
 * presenter answers through onRespose or onFailure, which both call onLoadComplete to end the
 * indicator and, on page 0, clear the old items. A broadcast receiver lets other screens swap the
 * video id and reload from page 0; it is registered during view setup and unregistered in
 * onDestroy.
 */
package com.zenlevio.video.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.zenlevio.video.R;
import com.zenlevio.video.model.VideoDetailBean;
import com.zenlevio.video.presenter.ListingContract;
import com.zenlevio.video.presenter.ListingLogicImpl;
import com.zenlevio.video.ui.adapter.ListingAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.meikoz.core.base.rx.Base1Fragment;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他视频列表
 */
public class ListingFragment extends Base1Fragment implements XRecyclerView.LoadingListener, ListingContract.LoadListingView {

    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;


    /**
     * Zero-based page index; the result callbacks read this field to decide whether to clear the
     * list or only end load-more.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private List<VideoDetailBean.ResponseBean.OtherVideoBean> mOtherVideoBeen = new ArrayList<>();
    private ListingAdapter mAdapter;


    /**
     * A sender must use this action and put the new id in the "videoId" extra for the receiver to
     * react.
     */
    public static final String ACTION_BROADCAST = "broadcast";
    private String userToken;

    private String videoId;
    private static final String ARG_VIDEO_ID = "videoId";

    public static ListingFragment newInstance(String videoId) {
        ListingFragment fragment = new ListingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_ID, videoId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replacing videoId makes later refreshes and load-mores use the new id. Resetting to page 0
     * makes the response clear the current items before the new video's items are added.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra sets videoId to null.
            videoId = intent.getStringExtra("videoId");
            pageNum = 0;
            ((ListingLogicImpl) mPresenter).onLoadListing(userToken, pageNum, pageSize, videoId);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_listing;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        userToken = PreferenceUtils.getString(getActivity(), "userToken");
        // Without arguments, videoId stays null until a broadcast sets it.
        if (getArguments() != null) {
            videoId = getArguments().getString(ARG_VIDEO_ID);
        }
        IntentFilter intentFilter = new IntentFilter(ACTION_BROADCAST);
        // The receiver stays active from here until onDestroy unregisters it.
        mContext.registerReceiver(broadcastReceiver, intentFilter);

        mAdapter = new ListingAdapter(getActivity(), R.layout.listing_item, mOtherVideoBeen);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(0);
        mRecyclerview.setArrowImageView(R.mipmap.icon_down_arrow);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        // Puts the list into its refresh state, then requests page 0 directly through onRefresh.
        mRecyclerview.refresh();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        ((ListingLogicImpl) mPresenter).onLoadListing(userToken, pageNum, pageSize, videoId);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so the response is treated as a load-more and appended.
        pageNum++;
        ((ListingLogicImpl) mPresenter).onLoadListing(userToken, pageNum, pageSize, videoId);
    }

    @Override
    public void onRespose(VideoDetailBean respose) {
        // Runs before the code check, so the indicator stops whatever the code. On page 0 it
        // empties the list just before the new items go in.
        onLoadComplete(pageNum);
        // Only code 200 adds items; any other code shows the message, where a null message appears
        // as "null".
        if(respose.getCode() == 200){
            List<VideoDetailBean.ResponseBean.OtherVideoBean> otherVideo = respose.getResponse().getOtherVideo();
            mOtherVideoBeen.addAll(otherVideo);
            mAdapter.notifyDataSetChanged();
        }else{
            ToastUtils.showToast(getActivity(),""+respose.getErrorMessage());
        }
    }

    @Override
    public void onFailure(String msg) {
        onLoadComplete(pageNum);
        if (pageNum > 0) {
            pageNum--;//失败的页下次加载更多时重新请求
        }
        ToastUtils.showToast(getActivity(),msg);
    }

    @Override
    protected Class getLogicClazz() {
        return ListingContract.class;
    }
    private void onLoadComplete(int page) {
        if (page == 0) {
            mOtherVideoBeen.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        } else {
            mRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerview;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ListingFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ListingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
