/*
 * Fetches one page of the best list. onLoadNetworkData builds a Retrofit callback, puts the paging
 * values into a string map and enqueues the getBest call. When the call completes, the callback
 * passes a non-null body to the attached view's onResponse, or passes the error message to its
 * onFailure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BestBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BestLogicImpl extends BasePresenter<BestContract.NetworkView> implements BestContract {

    @Override
    public void onLoadNetworkData(int pageNum,int pageSize) {
        Callback<BestBean> mCallBack = new Callback<BestBean>() {
            @Override
            public void onResponse(Call<BestBean> call, Response<BestBean> response) {
                // Retrofit gives a null body for a non-2xx reply, so such a reply reaches neither
                // view method.
                if (response.body() != null) { //判断body是否为null
                    getView().onResponse(response.body()); //请求成功
                }
            }

            @Override
            public void onFailure(Call<BestBean> call, Throwable t) {
                if (t != null) {
                    try {
                        getView().onFailure(t.getMessage());  //请求失败
                    }catch (Exception exception){}
                }
            }
        };

        Map<String,String> params = new HashMap<>();
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(pageSize));
        Api.ApiFactory.createApi().getBest(params).enqueue(mCallBack);
    }

}
