/*
 * Shows the signed-in user's browse history as a two-column list that is loaded page by page, and
 * lets the user clear the whole history. onInitData2Remote starts a refresh. onRefresh and
 * onLoadMore then ask the presenter for page pageNum, and the presenter answers through onResponse
 * or onFailure. Both of those first call onLoadComplete, which empties the list on page 0, so a
 * refresh replaces the rows instead of appending to them. The right-hand title text toggles a
 * manage mode that shows the clear-all bar, and a confirmed clear calls deleteItem, whose success
 * reloads from page 0. Tapping an item either plays its audio in the application's shared mini
 * player or opens the video detail screen.
 */
package com.zenlevio.video.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;
import com.zenlevio.video.mediaplayer.audioplayer.MiniAudioPopWindow;
import com.zenlevio.video.model.BrowseHistoryBean;
import com.zenlevio.video.model.DeleteMineCollect;
import com.zenlevio.video.presenter.BrowseHistoryContract;
import com.zenlevio.video.presenter.BrowseHistoryLogicImpl;
import com.zenlevio.video.ui.adapter.BrowserHistoryAdapter;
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
 * 浏览历史页面
 */
public class BrowserHistoryActivity extends BaseMiniActivity implements XRecyclerView.LoadingListener, BrowseHistoryContract.NetworkView, BrowserHistoryAdapter.OnClickItemListener {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.titles_name)
    ColorTextView mTitlesName;
    @Bind(R.id.text_right)
    TextView mTextRight;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.clear_all)
    LinearLayout mClearAll;
    @Bind(R.id.noData)
    LinearLayout mNoData;
    private BrowserHistoryAdapter mAdapter;
    /**
     * This is the same list object handed to the adapter. Rows change by editing it and then
     * calling notifyDataSetChanged.
     */
    private List<BrowseHistoryBean.ResponseBean> mResponseBeen;
    private String userToken;
    /**
     * True while manage mode is off. Each tap on text_right flips it and shows or hides the
     * clear-all bar to match.
     */
    private boolean isShow = true;
    /**
     * Set to false once clear-all is confirmed, which makes deleteItem leave out "ids". Nothing
     * here sets it back to true.
     */
    private boolean pass = true;
    /**
     * Zero-based index of the page last requested. onLoadComplete reads it to choose between
     * refresh and load-more handling.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    public BrowserHistoryActivity() {
        // The list must exist before onInitialization passes it to the adapter.
        mResponseBeen = new ArrayList<>();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_browser_history;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitlesName.setText("浏览历史");
        mTextRight.setText("管理");
        mTextRight.setTextColor(this.getResources().getColor(R.color.color_38d46f));
        userToken = PreferenceUtils.getString(this, "userToken");
        mAdapter = new BrowserHistoryAdapter(this, R.layout.browser_history_item, mResponseBeen);
        mAdapter.setOnClickItemListener(this);
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(3);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setArrowImageView(R.mipmap.icon_down_arrow);
        mRecyclerView.setAdapter(mAdapter);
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
    public void onInitData2Remote() {
        super.onInitData2Remote();
        // Shows the refresh header, then calls onRefresh directly so page 0 is actually requested.
        mRecyclerView.refresh();
        onRefresh();
    }

    @OnClick({R.id.clear_all, R.id.image_goback, R.id.text_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_all:
                SweetsAlertDialog.Builder builder = new SweetsAlertDialog.Builder(this);
                builder.setMessage("您确定要删除所有历史记录吗");
                builder.setCancelable(true).setPositiveButton("确定", new SweetsAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // pass is cleared before deleteItem builds its request, so this call sends
                        // flag 1 without the "0" id.
                        pass = false;
                        deleteItem(1, "0");
                        // The list and its controls are hidden at once, without waiting for the
                        // server's reply.
                        mClearAll.setVisibility(View.GONE);
                        mTextRight.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                });
                builder.show();
                break;
            case R.id.image_goback:
                finish();
                break;
            case R.id.text_right:
                // Entering manage mode relabels the button and reveals the clear-all bar. Leaving
                // it restores the label and hides the bar.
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
        }
    }

    @Override
    protected Class getLogicClazz() {
        return BrowseHistoryContract.class;
    }

    @Override
    public void onResponse(BrowseHistoryBean responce) {
        // The dialog is dismissed and onLoadComplete runs before the result code is checked, so
        // the spinners stop even on an error code. For example, a refresh while 25 rows are shown
        // clears all 25 first, then adds the new page-0 rows.
        dismissPDialog();
        onLoadComplete(pageNum);
        if (responce.getCode() == 200) {
            mResponseBeen.addAll(responce.getResponse());
            // The list can only be empty here when page 0 came back empty, because a page-0 reply
            // has just cleared it and later pages only append.
            if (mResponseBeen.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
                mTextRight.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        } else if (responce.getCode() == 51) {
            ToastUtils.showToast(this, "您还没有登录");
        } else if (responce.getCode() == 52) {
            PreferenceUtils.remove(this, "userToken");
            ToastUtils.showToast(this, "登录过期，请重新登录");
        } else if (responce.getCode() == 53) {
            ToastUtils.showToast(this, "用户不存在");
        } else if (responce.getCode() == 54) {
            ToastUtils.showToast(this, "账户已停用");
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissPDialog();
        // onLoadComplete gets the page that failed, so a failed refresh at page 0 still clears the
        // rows that were shown.
        onLoadComplete(pageNum);
        // A failed load-more is asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
        ToastUtils.showToast(this, msg);
    }

    /**
     * The parameter shadows the field. Page 0 clears the rows and ends the refresh header; any
     * other page only ends the load-more footer.
     */
    private void onLoadComplete(int pageNum) {
        if (pageNum == 0) {
            mResponseBeen.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }


    @Override
    public void onRefresh() {
        // Only a refresh shows the progress dialog. Both onResponse and onFailure dismiss it.
        showPDialog();
        // Restarting at page 0 makes onLoadComplete treat the reply as a refresh and replace the
        // rows.
        pageNum = 0;
        ((BrowseHistoryLogicImpl) mPresenter).onLoadNetworkData(userToken, 2, pageNum, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The counter is increased before the request, so after page 0 the first load-more asks
        // for page 1. onFailure undoes the step if that request fails.
        pageNum++;
        ((BrowseHistoryLogicImpl) mPresenter).onLoadNetworkData(userToken, 2, pageNum, pageSize);
    }

    /**
     * Sends an asynchronous delete request as a form map of userToken, type "1", flag and, only
     * while pass is true, ids. Retrofit on Android delivers the callback on the main thread, so
     * the callback may touch views.
     */
    public void deleteItem(final int flag, String ids) {
        Callback<DeleteMineCollect> callback = new Callback<DeleteMineCollect>() {
            @Override
            public void onResponse(Call<DeleteMineCollect> call, Response<DeleteMineCollect> response) {
                // Retrofit returns a null body for an unsuccessful HTTP response, so in that case
                // nothing is shown.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    if (response.body().getCode() == 200) {
                        // On success the page reloads from page 0, and the server's response text
                        // is shown as a toast.
                        onInitData2Remote();
                        ToastUtils.showToast(BrowserHistoryActivity.this, response.body().getResponse());
                    } else {
                        ToastUtils.showToast(BrowserHistoryActivity.this, "" + response.body().getErrorMessage());
                    }

                }

            }

            @Override
            public void onFailure(Call<DeleteMineCollect> call, Throwable t) {
                // A network or conversion failure only shows the exception's message.
                ToastUtils.showToast(BrowserHistoryActivity.this, t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("type", String.valueOf(1));
        if (pass) {
            map.put("ids", ids);
        }
        map.put("flag", String.valueOf(flag));
        Api.ApiFactory.createApi().deleteItem(map).enqueue(callback);
    }

    @Override
    public void onItemClick(int position, int flag, String id, BrowseHistoryBean.ResponseBean.VideoBean video) {
        // Flag 1 plays the item in the mini player. Any other flag opens the detail screen with
        // "videoId", and adds "columnId" when a video object is present.
        if (flag == 1) {
            startMini(video);
        } else {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            intent.putExtra("videoId", id);
            if (video != null) {
                intent.putExtra("columnId", video.getColumnId());
            }
            startActivity(intent);
        }
    }

    /**
     * Wraps this one video into a single-track playlist, turns it into JSON with Gson, and hands
     * it to the mini player popup held by the application. The popup is then set to track 0, shown
     * over this activity and bound.
     */
    private void startMini(BrowseHistoryBean.ResponseBean.VideoBean video) {
        MediaItemBean mediaItemBean = new MediaItemBean();
        List<MediaItemBean.ListBean> mediaItemBeen = new ArrayList<>();
        mediaItemBeen.add(
                new MediaItemBean.ListBean(video.getName(), video.getVoiceUrl(), video.getTeacherName(), video.getImgUrl(), video.getId(), video.getArticle(), video.getTeacherImg(), video.getShareUrl(), video.getIsCollect(), 0, video.getShareArticleUrl()));
        mediaItemBean.setAudioList(mediaItemBeen);
        String json = new Gson().toJson(mediaItemBean);
        MyApplication mApplicaion = (MyApplication) getApplication();
        MiniAudioPopWindow audioPopWindow = mApplicaion.mMiniAudioPopWindow;
        audioPopWindow.setAudioToJson(json);
        audioPopWindow.setPosition(0);
        audioPopWindow.popShow(this);
        // The player service is asked to open track 0 only when mService is set. The popup is
        // shown and bound either way.
        try {
            if (audioPopWindow.mService != null)
                audioPopWindow.mService.openAudio(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        audioPopWindow.bind();
    }

}
