/*
 * Loads one page of messages for a user. The token and paging values go into a string map and
 * getMessage is enqueued. The callback then reports the outcome to the view asynchronously.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.MessageBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageLogicImpl extends BasePresenter<MessageContract.NetworkView> implements
        MessageContract {

    @Override
    public void getMessage(String userToken, int pageNum, int pageSize) {
        Callback<MessageBean> mCallBack = new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                // Only a non-null body with non-empty toString text is passed on; anything else
                // ends without a view call.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) { //判断body是否为null
                    getView().onResponse(response.body()); //请求成功
                }
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {
                getView().onFailure(t.getMessage());  //请求失败
            }
        };


        Map<String, String> params = new HashMap<>();
        params.put("userToken", userToken);
        // Paging ints become text, for example pageNum 2 with pageSize 10 sends "2" and "10".
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().getMessage(params).enqueue(mCallBack);
    }
}
