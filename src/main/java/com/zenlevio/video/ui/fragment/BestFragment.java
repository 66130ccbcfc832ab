/*
 * Shows a paged list of featured items in an XRecyclerView backed by mResponseBeen. loadData,
 * pull-to-refresh and taps on the no-network area request page pageNum, 10 items at a time;
 * load-more advances pageNum first. Each reply goes through onLoadComplete, which on page 0
 * empties the list and stops the refresh indicator, and on later pages stops the load-more
 * indicator. Successful items are then appended. A failure shows the no-network layout and a
 * toast; pause and resume report page tracking, and destroy releases all video players.
 */
package com.zenlevio.video.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.BestBean;
import com.zenlevio.video.ui.adapter.BestAdapter;
import com.zenlevio.video.utils.ToastUtils;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BestFragment extends BaseLazyLoadFragment implements XRecyclerView.LoadingListener {


    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    /**
     * The adapter holds this same list, so the list is only cleared and appended to.
     */
    private List<BestBean.ResponseBean> mResponseBeen = new ArrayList<>();
    private BestAdapter mAdapter;
    /**
     * This is a zero-based page index shared with the callbacks, which read it when the reply
     * arrives rather than when the request was sent.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    @Bind(R.id.noNetwork)
    LinearLayout mNoNetwork;

    public static BestFragment newInstance() {
        BestFragment fragment = new BestFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {

        return R.layout.fragment_best;
    }

    @Override
    protected void onInitView() {

        mAdapter = new BestAdapter(getActivity(), R.layout.best_item,mResponseBeen);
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
    protected void loadData() {
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().getBest(map).enqueue(new Callback<BestBean>() {
            @Override
            public void onResponse(Call<BestBean> call, Response<BestBean> response) {
                // This runs before the body is checked, so the indicator stops even on a null body
                // or a non-200 code. On page 0 the list is emptied first, so a refresh after three
                // full pages leaves 10 items, not 40.
                onLoadComplete(pageNum);
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        mNoNetwork.setVisibility(View.INVISIBLE);
                        List<BestBean.ResponseBean> responseList = response.body().getResponse();
                        // Later pages append after the existing items; with full pages of 10, page
                        // 2 adds entries 21 to 30.
                        mResponseBeen.addAll(responseList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(getActivity(), "" + response.body().getErrorMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<BestBean> call, Throwable t) {

                // The view and toast calls are wrapped so that an exception is printed instead of
                // thrown out of the callback.
                try {
                    // On page 0 this clears the items here as well. A failed later page is asked
                    // for again on the next load-more.
                    onLoadComplete(pageNum);
                    if (pageNum > 0) {
                        pageNum--;
                    }
                    mNoNetwork.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(mContext, t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onLoadComplete(int pageNum) {
        if (pageNum == 0) {
            mResponseBeen.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        } else {
            mRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the reply clear the old items through onLoadComplete before
        // appending.
        pageNum = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, and a failed request steps it back.
        pageNum++;
        getData();
    }

    @OnClick(R.id.noNetwork)
    public void onClick() {
        onRefresh();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BestFragment"); //统计页面，"BestFragment"为页面名称
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BestFragment"); //"BestFragment"为页面名称
    }

    @Override
    public void onDestroy() {
        // Releases all players through JCVideoPlayer's static call before the base class teardown
        // runs.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }
}
