/*
 * Loads one page of videos for an officeId through the getVideoList call. The callback is created
 * before the parameter map so that it can be handed to enqueue. The reply then reaches the view's
 * onResponse or onFailure asynchronously.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.ClassifyListVideoBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifyListVideoLogicImpl extends BasePresenter<ClassifyListVideoContract.NetworkView>
        implements ClassifyListVideoContract {
    @Override
    public void onLoadNetworkData(String officeId, int pageNum, int pageSize) {
        Callback<ClassifyListVideoBean> callback = new Callback<ClassifyListVideoBean>() {
            @Override
            public void onResponse(Call<ClassifyListVideoBean> call, Response<ClassifyListVideoBean>
                    response) {
                // The body is delivered only when it is non-null and its toString text is
                // non-empty; otherwise no view method runs.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ClassifyListVideoBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };
        // officeId is passed as given, while the paging ints are converted to text, for example
        // pageSize 20 becomes "20".
        Map<String, String> map = new HashMap<>();
        map.put("officeId", officeId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().getVideoList(map).enqueue(callback);
    }
}
