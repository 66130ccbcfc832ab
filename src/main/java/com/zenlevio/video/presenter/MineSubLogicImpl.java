/*
 * Fetches one page of subscriptions: the token, type, page number and page size go into a string
 * map, and the call is enqueued. The callback then forwards either the body or the throwable's
 * message to the view.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.MineSubscribeBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineSubLogicImpl extends BasePresenter<MineSubContract.NetworkView> implements MineSubContract{
    @Override
    public void onSubscribe(String userToken, int type, int pageNum, int pageSize) {
        Callback<MineSubscribeBean> callback = new Callback<MineSubscribeBean>() {
            @Override
            public void onResponse(Call<MineSubscribeBean> call, Response<MineSubscribeBean> response) {
                // A null body, which Retrofit returns for non-2xx statuses, or an empty toString()
                // result ends the response without calling the view.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())){
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<MineSubscribeBean> call, Throwable t) {
                // Throwable.getMessage() can return null, so the view may receive null here.
                getView().onFailure(t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().onSubscribe(map).enqueue(callback);
    }
}
