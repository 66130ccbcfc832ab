/*
 * Shows the videos of one topic as a two-column list, loaded pageSize items at a time. The topic's
 * id and title arrive as the intent extras "topicId" and "title". onInitData2Remote starts a
 * refresh, and onRefresh and onLoadMore then ask the presenter for page pageNum of topicId. The
 * reply comes back through onResponse or onFailure. Both of those first call onLoadComplete, which
 * clears the rows on page 0 and otherwise only ends the load-more footer.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.model.ClassifyListVideoBean;
import com.zenlevio.video.presenter.ClassifyListVideoContract;
import com.zenlevio.video.presenter.ClassifyListVideoLogicImpl;
import com.zenlevio.video.ui.adapter.ClassifyListVideoAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListVideoActivity extends BaseMiniActivity implements XRecyclerView.LoadingListener, ClassifyListVideoContract.NetworkView {
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private ClassifyListVideoAdapter mAdapter;
    /**
     * The same list object is handed to the adapter and is edited in place before each
     * notifyDataSetChanged.
     */
    private List<ClassifyListVideoBean.ResponseBean> mNetworkDatas;
    /**
     * Zero-based index of the page last requested.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Null when the starting intent has no "topicId" extra. It is sent as is with every page
     * request.
     */
    private String topicId;
    private String userToken;


    public ClassifyListVideoActivity() {
        mNetworkDatas = new ArrayList<>();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_classify_list_video;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Shows whatever title the caller put in the intent.
        mTitleName.setText(getIntent().getStringExtra("title"));
        topicId = getIntent().getStringExtra("topicId");
        userToken = PreferenceUtils.getString(this, "userToken");
        mAdapter = new ClassifyListVideoAdapter(this, R.layout.classify_list_layout, mNetworkDatas);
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

    @OnClick(R.id.image_goback)
    public void onClick() {
        finish();
    }

    @Override
    public void onResponse(ClassifyListVideoBean responce) {
        // Completing before checking the code makes a page-0 reply replace the old rows. For
        // example, a refresh over 20 rows clears them, then adds the new first page.
        onLoadComplete(pageNum);
        if (responce.getCode() == 200) {
            List<ClassifyListVideoBean.ResponseBean> response = responce.getResponse();
            // An empty first page hides the list; an empty later page only ends the loading.
            if (pageNum == 0 && response.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
            }
            mNetworkDatas.addAll(response);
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
        // The page that failed is passed in, so a failed refresh still clears the rows and ends
        // the header.
        onLoadComplete(pageNum);
        // A failed load-more is asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the reply replace the list instead of extending it.
        pageNum = 0;
        ((ClassifyListVideoLogicImpl) mPresenter).onLoadNetworkData(topicId, pageNum, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The request asks for the page after the last one. For example, after page 0, the first
        // load-more requests page 1.
        pageNum++;
        ((ClassifyListVideoLogicImpl) mPresenter).onLoadNetworkData(topicId, pageNum, pageSize);
    }

    @Override
    protected Class getLogicClazz() {
        return ClassifyListVideoContract.class;
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        // Shows the refresh header, then calls onRefresh directly so page 0 is requested.
        mRecyclerView.refresh();
        onRefresh();
    }

    /**
     * A page of 0 means a refresh, so the rows are cleared and the header is ended. Any other page
     * only ends the footer.
     */
    private void onLoadComplete(int page) {
        if (page == 0) {
            mNetworkDatas.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }
}
