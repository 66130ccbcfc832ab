/*
 * Shows the user's bill records as a paged list: a refresh loads page 0 and each load-more asks
 * for the next page of 10, both through the presenter with the saved user token. Replies come back
 * to onResponse or onFailure, which first end the list's spinner and, for page 0, clear the old
 * rows, then append new rows or toast a status message. A single record can also be deleted
 * straight through the API, and a successful delete reloads from page 0.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BillListBean;
import com.zenlevio.video.model.DelectRecord;
import com.zenlevio.video.presenter.BillListContract;
import com.zenlevio.video.presenter.BillListLogicImpl;
import com.zenlevio.video.ui.adapter.BillListAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BillListActivity extends BaseMiniActivity implements
        XRecyclerView.LoadingListener, BillListContract.NetworkView {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private BillListAdapter mAdapter;
    private List<BillListBean.ResponseBean> mNetworkDatas=new ArrayList<>();
    /**
     * Each request asks for 10 rows; pageNum counts from 0 and is shared by refresh, load-more and
     * the reply handlers, which read it to know which kind of load just ended.
     */
    private int pageSize=10;
    private int pageNum = 0;
    private String userToken;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bill_list;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("账单记录");
        // Read once at setup, so every later page request uses this token.
        userToken = PreferenceUtils.getString(this, "userToken");
        mAdapter = new BillListAdapter(this, R.layout.bill_record, mNetworkDatas);
        /*LayoutManager*/
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        /*设置监听回调*/
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setArrowImageView(R.mipmap.icon_down_arrow);
        mRecyclerView.setAdapter(mAdapter);

    }

    @OnClick(R.id.image_goback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected Class getLogicClazz() {
        return BillListContract.class;
    }

    @Override
    public void onInitData2Remote() {
        super.onInitData2Remote();
        // Starts the list's refresh indicator, then requests page 0 directly.
        mRecyclerView.refresh();       //刷新

        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        ((BillListLogicImpl) mPresenter).onLoadNetworkData(userToken, pageNum, pageSize);
    }

    @Override
    public void onLoadMore() {
        // For example, after two load-mores pageNum is 2; if that request fails, onFailure drops
        // it to 1.
        pageNum= pageNum + 1;
        ((BillListLogicImpl) mPresenter).onLoadNetworkData(userToken, pageNum, pageSize);
    }

    @Override
    public void onResponse(BillListBean responce) {
        // Runs before the rows are added, so a page-0 reply replaces the list while later pages
        // add to it.
        onLoadComplete(pageNum);
        if (responce.getCode()==200){
            mNetworkDatas.addAll(responce.getResponse());
            mAdapter.notifyDataSetChanged();
        }else if (responce.getCode()==51){
            ToastUtils.showToast(this,"您还没有登录");
        }else if (responce.getCode()==52){
            // Code 52 also deletes the saved token; the other listed codes only toast, and any
            // unlisted code ends with no message.
            PreferenceUtils.remove(this,"userToken");
            ToastUtils.showToast(this,"登录过期，请重新登录");
        }else if (responce.getCode()==53){
            ToastUtils.showToast(this,"用户不存在");
        }else if (responce.getCode()==54){
            ToastUtils.showToast(this,"账户已停用");
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        onLoadComplete(pageNum);
        // A failed load-more is asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
        ToastUtils.showToast(this,errorMsg);
    }
    /**
     * The parameter shadows the field but is passed the same value. On page 0 this empties the
     * list even when called from onFailure, so a failed refresh leaves no rows.
     */
    private void onLoadComplete(int pageNum) {
        if (pageNum == 0) {
            mNetworkDatas.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }
    /**
     * 删除记录
     */
    public void onLoadNetworkData(String userToken,String moneyLogId){
        // Deletes one record by moneyLogId. The result appears as a toast; a success reloads the
        // list.
        retrofit2.Callback<DelectRecord> callback = new retrofit2.Callback<DelectRecord>() {
            @Override
            public void onResponse(Call<DelectRecord> call, Response<DelectRecord> response) {
                // Retrofit gives a null body for a non-success HTTP status, so such replies end
                // here with no toast.
                if (response.body()==null){
                    return;
                }
                if (response.body().getCode() == 200) {
                    Toast.makeText(BillListActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    // Reloads from page 0 so the deleted row disappears.
                    onInitData2Remote();
                } else {
                    Toast.makeText(BillListActivity.this, "" + response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DelectRecord> call, Throwable t) {
                Toast.makeText(BillListActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        // Both keys are always sent; a null value stays in the map as null.
        Map<String,String> map=new HashMap<>();
        map.put("userToken",userToken);
        map.put("moneyLogId",moneyLogId);
        Api.ApiFactory.createApi().deleteRecord(map).enqueue(callback);
    }
}
