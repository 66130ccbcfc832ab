/*
 * Shows a two-column grid of videos fetched page by page from the remote API, with pull-to-refresh
 * and load-more driven by XRecyclerView callbacks. onRefresh and onLoadMore set pageNum, then call
 * getData, which enqueues an asynchronous request. Each callback first calls onLoadComplete, which
 * on page 0 empties the shared list so the new results replace it, and otherwise only ends the
 * load-more indicator. Successful results are appended to the list the adapter reads. A failure
 * shows the no-network panel, and clicking that panel starts a refresh.
 */
package com.zenlevio.video.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.ListVideoBean;
import com.zenlevio.video.ui.adapter.ListVideoAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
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

public class ListFragment extends BaseLazyLoadFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    @Bind(R.id.noNetwork)
    LinearLayout mNoNetwork;

    private ListVideoAdapter mAdapter;
    /**
     * Zero-based page index sent with each request. The callbacks read this field, not a copy, to
     * tell a refresh from a load-more.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * The adapter reads this list. It is only cleared or appended to and then notified, never
     * replaced, so the adapter keeps seeing it.
     */
    private List<ListVideoBean.ResponseBean> mResponseBeen = new ArrayList<>();


    private String userToken;

    public static ListFragment newInstance() {
        ListFragment fragment = new ListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list;
    }


    @Override
    protected void onInitView() {
        userToken = PreferenceUtils.getString(getActivity(), "userToken");
        mAdapter = new ListVideoAdapter(getActivity(), R.layout.list_video_item, mResponseBeen);
        // Two spans per row give the grid its two columns.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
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
        // Paging values go as strings; with pageNum 2 and pageSize 10 the map holds "2" and "10".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Call<ListVideoBean> listVideo = Api.ApiFactory.createApi().getListVideo(map);
        listVideo.enqueue(new Callback<ListVideoBean>() {
            @Override
            public void onResponse(Call<ListVideoBean> call, Response<ListVideoBean> response) {
                // Runs before the body is checked, so the refresh or load-more indicator stops
                // even when the body is null or the code is an error. On page 0 this also clears
                // the old items just before the new ones are added.
                onLoadComplete(pageNum);
                if (response.body() != null) {
                    // Only code 200 adds items. Any other code leaves the list as onLoadComplete
                    // left it and shows the server's message; a null message appears as "null".
                    if (response.body().getCode() == 200) {
                        mNoNetwork.setVisibility(View.INVISIBLE);
                        List<ListVideoBean.ResponseBean> responseBeans = response.body().getResponse();
                        mResponseBeen.addAll(responseBeans);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(getActivity(), "" + response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ListVideoBean> call, Throwable t) {
                // Exceptions raised while updating the views or showing the toast are printed
                // instead of escaping the callback.
                try {
                    onLoadComplete(pageNum);
                    // Undoes the increment from onLoadMore so the same page is asked for again.
                    // For example, a failed page 3 leaves pageNum at 2, and the next load-more
                    // requests 3. Page 0 stays at 0.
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

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ListFragment");
        userToken = PreferenceUtils.getString(getActivity(), "userToken");
    }


    @Override
    public void onRefresh() {
        pageNum = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getData();
    }

    private void onLoadComplete(int page) {
        if (page == 0) {
            mResponseBeen.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        } else {
            mRecyclerview.loadMoreComplete();
        }
    }

    @OnClick(R.id.noNetwork)
    public void onClick() {
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ListFragment");
    }
}
