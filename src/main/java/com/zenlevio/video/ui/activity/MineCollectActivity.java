/*
 * Shows the user's favourites in a two-column grid and loads them ten at a time through the
 * presenter. onRefresh and onLoadMore set pageNum before each request. onResponse and onFailure
 * read it to decide whether to replace the list or append to it. The right-hand button switches a
 * clear-all row on and off. Confirming clear-all sends a delete request straight through the Api
 * factory, and a successful delete reloads the grid from page 0. The list handed to the adapter is
 * the same one the responses fill, so every change is followed by notifyDataSetChanged.
 */
package com.zenlevio.video.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.DeleteMineCollect;
import com.zenlevio.video.model.MineCollectBean;
import com.zenlevio.video.presenter.MineCollectLogicImpl;
import com.zenlevio.video.presenter.MineContract;
import com.zenlevio.video.ui.adapter.MineCollectAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.ui.SweetsAlertDialog;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:我的收藏
 */

public class MineCollectActivity extends BaseMiniActivity implements XRecyclerView.LoadingListener, MineContract.NetworkView{

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.titles_name)
    ColorTextView mTitlesName;
    @Bind(R.id.text_right)
    TextView mTextRight;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    @Bind(R.id.noData)
    LinearLayout mNoData;
    @Bind(R.id.clear_all)
    LinearLayout mClearAll;

    private MineCollectAdapter mAdapter;

    private String userToken;

    /**
     * True while the clear-all row is hidden and the right-hand button reads 管理.
     */
    private boolean isShow = true;
    /**
     * Once cleared by confirming delete-all, it stays false for the rest of this activity's life,
     * and every later deleteItem call leaves out "ids".
     */
    private boolean pass = true;

    /**
     * Zero-based page last requested; 0 marks a refresh, and higher values mark load-more calls.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    /**
     * The adapter holds this same list instance, so items added or cleared here appear after
     * notifyDataSetChanged.
     */
    private List<MineCollectBean.ResponseBean> mResponseBeen = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitlesName.setText("我的收藏");
        mTextRight.setText("管理");
        mTextRight.setTextColor(getResources().getColor(R.color.color_38d46f));

        userToken = PreferenceUtils.getString(this, "userToken");

        mAdapter = new MineCollectAdapter(this, R.layout.mine_collect_item, mResponseBeen);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerview.setLayoutManager(manager);
        // Pulling down calls onRefresh, and scrolling to the end calls onLoadMore.
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(0);
        mRecyclerview.setArrowImageView(R.mipmap.icon_down_arrow);
        mRecyclerview.setAdapter(mAdapter);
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

    @OnClick({R.id.image_goback, R.id.clear_all, R.id.text_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;

            case R.id.text_right:
                if (isShow) {
                    mTextRight.setText("取消");
                    mClearAll.setVisibility(View.VISIBLE);
                    isShow = false;
                } else {
                    mTextRight.setText("管理");
                    mClearAll.setVisibility(View.GONE);
                    isShow = true;
                }
                break;

            case R.id.clear_all:
                SweetsAlertDialog.Builder builder = new SweetsAlertDialog.Builder(this);
                builder.setMessage("您确定要删除所有的收藏吗");
                builder.setCancelable(true).setPositiveButton("确认", new SweetsAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // Set before deleteItem so the request carries only userToken, type 0 and
                        // flag 1, with no ids.
                        pass = false;

                        deleteItem(1, "0");
                        mClearAll.setVisibility(View.GONE);
                        mTextRight.setVisibility(View.GONE);
                        mRecyclerview.setVisibility(View.GONE);
                    }
                });
                builder.show();
                break;
        }
    }

    @Override
    public void onResponse(MineCollectBean responce) {
        dismissPDialog();
        // This has to run before addAll. For page 0 it empties the old items, so a refresh
        // replaces the grid. For example, a refresh returning 10 items ends with 10, while page 1
        // returning 10 items ends with 20.
        onLoadComplete(pageNum);
        if (responce.getCode() == 200){
            mResponseBeen.addAll(responce.getResponse());

            // The empty state is checked after appending, so it only shows when the whole list is
            // empty, not when a later page comes back empty.
            if (mResponseBeen.size() == 0){
                mNoData.setVisibility(View.VISIBLE);
                mTextRight.setVisibility(View.INVISIBLE);
                mRecyclerview.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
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
        dismissPDialog();
        onLoadComplete(pageNum);
        // A failed load-more is asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
        ToastUtils.showToast(this, msg);
    }

    /**
     * Page 0 empties the list and ends the pull-down animation; any other page only ends the
     * load-more footer.
     */
    private void onLoadComplete(int page){
        if (page == 0) {
            mResponseBeen.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        } else {
            mRecyclerview.loadMoreComplete();
        }
    }
    
    @Override
    protected Class getLogicClazz() {
        return MineContract.class;
    }

    /**
     * Shows the refresh header and requests page 0; deleteItem calls this after a successful
     * delete.
     */
    @Override
    public void onInitData2Remote() {
        super.onInitData2Remote();
        mRecyclerview.refresh();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The progress dialog appears only for a refresh; dismissPDialog in onResponse and
        // onFailure still runs after load-more answers.
        showPDialog();
        pageNum = 0;
        ((MineCollectLogicImpl)mPresenter).mineCollect(userToken, 0, pageNum, pageSize);
    }

    @Override
    public void onLoadMore() {
        // For example, after a refresh this moves from 0 to 1 and asks for the second page of 10;
        // onFailure moves it back if the request fails.
        pageNum ++;
        ((MineCollectLogicImpl)mPresenter).mineCollect(userToken, 0, pageNum, pageSize);
    }

    //删除收藏
    public void deleteItem(int flag, String ids){
        // Server code 200 reloads the grid and shows the server's message; any other code shows
        // its error message. A network failure shows the exception text.
        Callback<DeleteMineCollect> callback = new Callback<DeleteMineCollect>() {
            @Override
            public void onResponse(Call<DeleteMineCollect> call, Response<DeleteMineCollect> response) {
                // A missing body is ignored with no message.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())){
                    if (response.body().getCode() == 200){
                        onInitData2Remote();
                        ToastUtils.showToast(MineCollectActivity.this, response.body().getResponse());
                    } else {
                        // Appending "" turns a null error message into the text "null".
                        ToastUtils.showToast(MineCollectActivity.this, response.body().getErrorMessage() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteMineCollect> call, Throwable t) {
                ToastUtils.showToast(MineCollectActivity.this, t.getMessage());
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        // The type is always sent as 0, the same value the list request uses.
        map.put("type", String.valueOf(0));
        // The ids are sent only until delete-all has been confirmed once.
        if (pass == true) {
            map.put("ids", ids);
        }
        map.put("flag", String.valueOf(flag));

        Api.ApiFactory.createApi().deleteItem(map).enqueue(callback);
    }


}
