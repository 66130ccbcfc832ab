/*
 * Fetches comment records in pages of 10 through the Api service and shows them in an
 * XRecyclerView list. The request uses the userToken kept in preferences. onInitData2Remote starts
 * the first load, pull-to-refresh resets to page 0, and onLoadMore moves to the next page. The
 * request code and its callbacks share the pageNum field and the datas list. onLoadComplete uses
 * the page number to decide whether to rebuild the list or only stop the footer spinner.
 */
package com.zenlevio.video.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.ReceivedCommentBean;
import com.zenlevio.video.ui.adapter.MyCommentAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.base.BaseFragment;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    private MyCommentAdapter mAdapter;
    private List<ReceivedCommentBean.ResponseBean> datas = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; 0 means the list is being rebuilt from
     * scratch.
     */
    private int pageNum = 0;

    public static MyCommentFragment newInstance() {
        MyCommentFragment fragment = new MyCommentFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_comment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshProgressStyle(12);
        mRecyclerView.setLoadingMoreProgressStyle(12);
        mRecyclerView.setArrowImageView(R.mipmap.icon_down_arrow);
        mAdapter = new MyCommentAdapter(mContext, R.layout.item_my_comment, datas);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onInitData2Remote() {
        loadData();
    }

    private void loadData() {
        // Asks for 10 items at pageNum. The last argument is 1 here and 2 in
        // ReceivedCommentFragment, which is the only difference between the two requests. A
        // missing token is sent as an empty string.
        Call<ReceivedCommentBean> call = Api.ApiFactory.createApi().getMyMessage(PreferenceUtils.getString(mContext, "userToken", ""), 10, pageNum, 1);
        call.enqueue(new Callback<ReceivedCommentBean>() {
            @Override
            public void onResponse(Call<ReceivedCommentBean> call, Response<ReceivedCommentBean> response) {
                // Runs before the new items are added, so on page 0 the old list is cleared first
                // and the new page survives. For example, a refresh that returns 10 items leaves
                // exactly those 10.
                onLoadComplete(pageNum);
                // A missing body, a code other than 200, or an empty page leaves the list as it
                // is, apart from the page-0 clear above.
                if (response.body() != null && response.body().getCode() == 200) {
                    List<ReceivedCommentBean.ResponseBean> comments = response.body().getResponse();
                    if (comments != null && comments.size() > 0) {
                        datas.addAll(comments);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReceivedCommentBean> call, Throwable t) {
                onLoadComplete(pageNum);
            }
        });
    }


    @Override
    public void onRefresh() {
        pageNum = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadData();
    }

    /**
     * Page 0 empties datas and stops the refresh header. Other pages only stop the load-more
     * footer and keep earlier items, so the response appends to them.
     */
    private void onLoadComplete(int page) {
        if (page == 0) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }
}
