/*
 * Loads one page of the video list. The paging values go into a string map for getListVideo, which
 * is enqueued with a callback that reports to the view. The callback is built first so enqueue can
 * receive it, and results arrive asynchronously.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.ListVideoBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListVideoLogicImpl extends BasePresenter<ListVideoContract.ListVideoView> implements ListVideoContract {
    @Override
    public void onLoadListVideo(int pageNum, int pageSize) {
        Callback<ListVideoBean> mCallBack = new Callback<ListVideoBean>() {
            @Override
            public void onResponse(Call<ListVideoBean> call, Response<ListVideoBean> response) {
                // Delivery needs a non-null body whose toString text is non-empty; any other reply
                // produces no view call.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) { //判断body是否为null
                    getView().onRespose(response.body()); //请求成功
                }
            }

            @Override
            public void onFailure(Call<ListVideoBean> call, Throwable t) {
                try {
                    getView().onFailure(t.getMessage());  //请求失败
                }catch (Exception exception){}
            }
        };
        Map<String,String> params =new HashMap<>();
        // Paging values are sent as text, for example pageNum 1 is sent as "1".
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(pageSize));
        Api.ApiFactory.createApi().getListVideo(params).enqueue(mCallBack);
    }
}
