/*
 * Requests one page of collected items for a token and type, sending all four values as strings in
 * a map. Once Retrofit completes the enqueued call, it hands the parsed body or the failure
 * message to the view.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.MineCollectBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineCollectLogicImpl extends BasePresenter<MineContract.NetworkView> implements MineContract{
    @Override
    public void mineCollect(String userToken, int type, int pageNum, int pageSize) {
        Callback<MineCollectBean> callback = new Callback<MineCollectBean>() {
            @Override
            public void onResponse(Call<MineCollectBean> call, Response<MineCollectBean> response) {
                // HTTP error statuses give a null body in Retrofit, so they call neither view
                // method; a body whose toString() is empty is also dropped.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())){
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<MineCollectBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken",userToken);
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().onCollect(map).enqueue(callback);
    }
}
