/*
 * Shows a paged list of the user's point records below a total passed in by the caller. onRefresh
 * resets pageNum to 0 and onLoadMore raises it, and both go through getDetail, which asks the
 * server for 20 rows of that page. Each reply first passes through onLoadComplete. On page 0 it
 * empties mDetailBeen and stops the pull spinner; on later pages it stops the load-more footer.
 * The rows are then appended to the same list the adapter was built on.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.ui.adapter.IntegralDetailAdapter;
import com.zenlevio.video.ui.adapter.IntegralDetailBean;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 积分详细
 */
public class IntegralDetailActivity extends BaseMiniActivity implements XRecyclerView.LoadingListener {
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.xrv)
    XRecyclerView mXrv;
    private int pageNum = 0;
    private IntegralDetailAdapter mDetailAdapter;
    private List<IntegralDetailBean.ResponseBean> mDetailBeen = new ArrayList<>();
    private String mIntegral;
    @Bind(R.id.tv_calendar_totalpoints)
    TextView tv_calendar_totalpoints;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("积分详细");
        // The total is taken as given by the opening intent; the screen does not fetch it itself.
        mIntegral = getIntent().getStringExtra("integral");
        tv_calendar_totalpoints.setText(mIntegral);
        mXrv.setLayoutManager(new LinearLayoutManager(this));
        mXrv.setRefreshProgressStyle(12);
        mXrv.setLoadingMoreProgressStyle(12);
        mXrv.setArrowImageView(R.mipmap.icon_down_arrow);
        mXrv.setLoadingListener(this);
        // mDetailBeen is the list that getDetail later appends to and onLoadComplete clears, each
        // change followed by notifyDataSetChanged.
        mDetailAdapter = new IntegralDetailAdapter(this,R.layout.integral_detail_item,mDetailBeen);
        mXrv.setAdapter(mDetailAdapter);
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        mXrv.refresh();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Pages are counted from 0, and the value 0 is also what tells onLoadComplete to clear the
        // old rows.
        pageNum = 0;
        getDetail();
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("userToken", PreferenceUtils.getString(this,"userToken"));
        // The callback reads the pageNum field when the reply arrives, not the value sent here.
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        Api.ApiFactory.createApi().getIntegralDetail(map).enqueue(new retrofit2.Callback<IntegralDetailBean>() {
            @Override
            public void onResponse(Call<IntegralDetailBean> call, Response<IntegralDetailBean> response) {
                // Runs before the new rows are added. On page 0 it clears the old list first, so a
                // refresh replaces the rows instead of appending to them.
                onLoadComplete(pageNum);
                if (response.body() != null) {
                    List<IntegralDetailBean.ResponseBean> data = response.body().getResponse();
                    if (data != null && data.size() > 0) {
                        mDetailBeen.addAll(data);
                        mDetailAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<IntegralDetailBean> call, Throwable t) {
                // Called on failure as well, so the spinner or footer is stopped whatever the
                // outcome.
                onLoadComplete(pageNum);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Raised before the request: after the first load of page 0, the next call asks for page
        // 1.
        pageNum++;
        getDetail();
    }

    private void onLoadComplete(int pageNum) {
        // mXrv is null once the views are unbound, so a reply after the screen closed neither
        // clears the list nor touches the view.
        if (mXrv != null) {
            if (pageNum==0){
                mDetailBeen.clear();
                mXrv.refreshComplete();
            }else{
                mXrv.loadMoreComplete();
            }
        }
    }

    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }
}
