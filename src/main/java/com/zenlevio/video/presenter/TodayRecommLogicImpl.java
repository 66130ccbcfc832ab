/*
 * Sends a paged request for today's recommendations and hands the result to the bound network
 * view. onLoadNetworkData builds a Retrofit callback, packs all five arguments into a string map,
 * and enqueues the call through the API factory. Retrofit later calls back: a reply body goes to
 * the view's onResponse, and an error status or transport failure goes to onFailure as a message.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.TodayRecommendBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayRecommLogicImpl extends BasePresenter<TodayRecommContract.NetworkView> implements TodayRecommContract {


    @Override
    public void onLoadNetworkData(int pageNum, int pageSize, int flag, String userToken, int isLogin) {
        Callback<TodayRecommendBean> callback = new Callback<TodayRecommendBean>() {
            @Override
            public void onResponse(Call<TodayRecommendBean> call, Response<TodayRecommendBean> response) {
                // The view gets the body when its string form is non-empty. An HTTP error has no
                // body and reaches the view as a failure.
                if (response.body() == null) {
                    getView().onFailure(response.message());
                } else if (!TextUtils.isEmpty(response.body().toString())) {
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<TodayRecommendBean> call, Throwable t) {
                // Network and conversion errors arrive here, and the view gets the throwable's
                // message, which can be null.
                getView().onFailure(t.getMessage());

            }
        };
        // Each int becomes its decimal string, so pageNum 2 is sent as "2". userToken goes in
        // unchanged.
        Map<String, String> map=new HashMap<>();
        map.put("flag",String.valueOf(flag));
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("userToken",userToken);
        map.put("isLogin",String.valueOf(isLogin));
        // enqueue runs the request asynchronously, so this method returns before either callback
        // fires.
        Api.ApiFactory.createApi().onTodayRecommend(map).enqueue(callback);
    }

}
