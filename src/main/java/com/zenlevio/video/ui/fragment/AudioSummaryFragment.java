/*
 * Shows a column's teacher summary list in a pull-to-refresh XRecyclerView with a header row.
 * onInitView sets up the list and adapter. loadData and each pull-to-refresh go through onRefresh
 * to getData, which sends the column id from the host AudioColumnActivity, the stored token and a
 * login flag. A successful reply with a non-empty list replaces the contents of mSummaryBeas, the
 * list the adapter holds. The refresh indicator is stopped whether the call succeeds or fails, and
 * load-more does nothing.
 */
package com.zenlevio.video.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BestDetailBean;
import com.zenlevio.video.ui.activity.AudioColumnActivity;
import com.zenlevio.video.ui.adapter.AudioSummaryAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioSummaryFragment extends LazyLoadFragment implements XRecyclerView.LoadingListener{
    /**
     * The adapter is built on this same list, so it is changed in place with clear and addAll and
     * never reassigned.
     */
    private List<BestDetailBean.TeacherListBean> mSummaryBeas=new ArrayList<>();
    @Bind(R.id.recyclerview)
    XRecyclerView mXRecyclerView;
    private AudioSummaryAdapter mAdapter;
    private TextView mTv_summary_content;
    private AudioColumnActivity mAudioColumnActivity;

    public static AudioSummaryFragment newInstance() {
        AudioSummaryFragment fragment = new AudioSummaryFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.audio_summary_fragment;
    }

    /**
     * The Bundle variant is left empty; all setup runs in the no-argument onInitView below.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitView() {
        // The cast requires the host to be an AudioColumnActivity, because getData later reads
        // mColumnId from it.
        mAudioColumnActivity = (AudioColumnActivity) getActivity();
        Log.e("TAG","AudioSummaryFragment   onInitView");
        initRecycler();
    }

    private void initRecycler() {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.setRefreshProgressStyle(12);
        mXRecyclerView.setLoadingMoreProgressStyle(12);
        mXRecyclerView.setArrowImageView(R.mipmap.icon_down_arrow);
        // The header is inflated without a parent and added above the adapter's items;
        // mTv_summary_content keeps the summary text view from it.
        View head = View.inflate(mContext, R.layout.fragment_summary_hread, null);
        mTv_summary_content = (TextView) head.findViewById(R.id.tv_summary_content);
        mXRecyclerView.addHeaderView(head);
        mAdapter=new AudioSummaryAdapter(mContext,R.layout.fragment_summary_item,mSummaryBeas);
        mXRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // refresh() puts the list into its refreshing state, and the direct onRefresh call starts
        // the request.
        mXRecyclerView.refresh();
        onRefresh();
        Log.e("TAG","AudioSummaryFragment   loadData");
    }


    private void getData() {
        String userToken = PreferenceUtils.getString(mContext, "userToken", "");
        // With no stored token, userToken is the empty default and isLogin becomes 0; any
        // non-empty token gives 1.
        int isLogin;
        if (!TextUtils.isEmpty(userToken)) {
            isLogin = 1;
        } else {
            isLogin = 0;
        }
        Map<String, String> map = new HashMap<>();
        map.put("columnId", mAudioColumnActivity.mColumnId);
        map.put("userToken", userToken);
        map.put("isLogin", String.valueOf(isLogin));
        Api.ApiFactory.createApi().getBestDetail(map).enqueue(new Callback<BestDetailBean>() {
            @Override
            public void onResponse(Call<BestDetailBean> call, Response<BestDetailBean> response) {
                // unbind can clear the view field before the reply arrives, so it is checked
                // before the indicator is stopped.
                if (mXRecyclerView!=null){
                    mXRecyclerView.refreshComplete();
                }
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<BestDetailBean.TeacherListBean> beanList = response.body().getResponse().getBeanList();
                        // A null or empty list leaves the current items on screen instead of
                        // blanking them.
                        if (beanList!=null&&beanList.size()>0){
                            mSummaryBeas.clear();
                            mSummaryBeas.addAll(beanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BestDetailBean> call, Throwable t) {
                if (mXRecyclerView!=null){
                    mXRecyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Left empty, so a load-more gesture sends no request.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Returns the list as this fragment's scrolling child.
     */
    @Override
    public View getScrollableView() {
        return mXRecyclerView;
    }
}
