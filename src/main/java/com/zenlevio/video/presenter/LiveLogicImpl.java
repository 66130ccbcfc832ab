/*
 * Requests live data for a liveId. The token and id go into a string map for the onLiving call.
 * That call is enqueued with a callback that passes a non-null body to the view's onRespose and a
 * failure's message to its onFailure.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.LiveBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveLogicImpl extends BasePresenter<LiveContract.LiveView> implements LiveContract {
    @Override
    public void onLiving(String userToken, String liveId) {
        Callback<LiveBean> mCallBack = new Callback<LiveBean>() {
            @Override
            public void onResponse(Call<LiveBean> call, Response<LiveBean> response) {
                // A null body, which Retrofit returns for non-2xx replies, ends the exchange
                // without any view call.
                if (response.body() != null) { //判断body是否为null
                    getView().onRespose(response.body()); //请求成功
                }
            }

            @Override
            public void onFailure(Call<LiveBean> call, Throwable t) {
                if (!TextUtils.isEmpty("" + t)) {
                    getView().onFailure(t.getMessage());  //请求失败
                }
            }
        };

        Map<String,String> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("liveId", liveId);
        Api.ApiFactory.createApi().onLiving(params).enqueue(mCallBack);
    }
}
