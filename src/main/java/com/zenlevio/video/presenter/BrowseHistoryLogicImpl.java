/*
 * Loads a page of browse history for the given type. The four arguments go into a string map for
 * the browseHistory call. That call is enqueued with a callback that passes a non-null body to the
 * view's onResponse and a failure's message to its onFailure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BrowseHistoryBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrowseHistoryLogicImpl extends BasePresenter<BrowseHistoryContract.NetworkView> implements
        BrowseHistoryContract {

    @Override
    public void onLoadNetworkData(String userToken, int type, int pageNum, int pageSize) {
        Callback<BrowseHistoryBean> callback = new Callback<BrowseHistoryBean>() {
            @Override
            public void onResponse(Call<BrowseHistoryBean> call, Response<BrowseHistoryBean>
                    response) {
                // Retrofit gives a null body for non-2xx replies, so those replies end here
                // without any view callback.
                if (response.body() != null) {
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<BrowseHistoryBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        // type is sent as its decimal text, for example 1 becomes "1".
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().browseHistory(map).enqueue(callback);
    }
}
