/*
 * Requests one page of home page sections and forwards the parsed reply to the attached view. Page
 * number and size become strings in a parameter map and the call is queued on the shared API. The
 * callback later reports either the body or a failure message.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.RecommendBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**推荐页面数据*/
public class RecommendLogicImpl extends BasePresenter<RecommendContract.NetworkView> implements RecommendContract {
    @Override
    public void onLoadNetworkData(int pageNum, int pageSize) {
        Callback<RecommendBean> mCallBack = new Callback<RecommendBean>() {
            @Override
            public void onResponse(Call<RecommendBean> call, Response<RecommendBean> response) {
                // Replies without a body produce no callback to the view at all.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) { //判断body是否为null
                    getView().onResponse(response.body()); //请求成功
                }
            }

            @Override
            public void onFailure(Call<RecommendBean> call, Throwable t) {
                // Any exception thrown while reporting the failure is swallowed, so the failure
                // path itself cannot crash.
                try {
                    getView().onFailure(t.getMessage());  //请求失败
                } catch (Exception exception) {
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // Example: page 2 with a size of 10 sends pageNum "2" and pageSize "10".
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().getHomePageData(params).enqueue(mCallBack);
    }
}
