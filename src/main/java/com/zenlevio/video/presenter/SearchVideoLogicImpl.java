/*
 * Runs a paged search: the words, page values, token and login flag go into a string map, and
 * searchContent is enqueued. The callback then hands the view the body or the failure message.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.SearchVideoBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchVideoLogicImpl extends BasePresenter<SearchVideoContract.NetworkView> implements SearchVideoContract {
    @Override
    public void onLoadNetworkData(String words, int pageNum, int pageSize, String userToken, int isLogin) {
        Callback<SearchVideoBean> callback = new Callback<SearchVideoBean>() {
            @Override
            public void onResponse(Call<SearchVideoBean> call, Response<SearchVideoBean> response) {
                // Retrofit yields a null body for non-2xx statuses; those replies, and bodies with
                // empty toString() text, produce no view call.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<SearchVideoBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("words", words);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userToken", userToken);
        // isLogin travels as decimal text, so 1 becomes "1"; the token is put in whatever value
        // the flag holds.
        map.put("isLogin", String.valueOf(isLogin));
        Api.ApiFactory.createApi().searchContent(map).enqueue(callback);
    }
}
