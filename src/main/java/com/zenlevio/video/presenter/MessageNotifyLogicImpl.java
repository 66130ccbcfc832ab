/*
 * Sends the token and flag as a string map through the shared API factory and relays the
 * asynchronous Retrofit result to the attached view. The callback and map are built first and the
 * request is enqueued last, so the caller returns at once and the view hears back later.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.MessageNotifyBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageNotifyLogicImpl extends BasePresenter<MessageNotifyContract.NetworkView> implements MessageNotifyContract {

    @Override
    public void onNotifyMessage(String userToken,int flag ) {
        Callback<MessageNotifyBean> callback = new Callback<MessageNotifyBean>() {
            @Override
            public void onResponse(Call<MessageNotifyBean> call, Response<MessageNotifyBean> response) {
                // Retrofit leaves body() null for non-2xx statuses, so such replies reach neither
                // view method.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())){
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<MessageNotifyBean> call, Throwable t) {
                getView().onFailure(t.getMessage());

            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("flag", String.valueOf(flag));
        Api.ApiFactory.createApi().onNotifyMessage(map).enqueue(callback);
    }
}
