/*
 * Fetches classify data for a user token by enqueueing getClassify with a callback that forwards
 * the body or the error message to the view.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.ClassifyBean;
import com.meikoz.core.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifyLogicImpl extends BasePresenter<ClassifyContract.NetworkView> implements ClassifyContract {

    @Override
    public void onLoadNetworkData(String userToken) {
        Callback<ClassifyBean> callback =  new Callback<ClassifyBean>() {
            @Override
            public void onResponse(Call<ClassifyBean> call, Response<ClassifyBean> response) {
                if (response.body()!=null){
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ClassifyBean> call, Throwable t) {
                // A failure whose message is null or empty is dropped, so the view gets no
                // onFailure call in that case.
                if (!TextUtils.isEmpty(t.getMessage())){
                    getView().onFailure(t.getMessage());
                }
            }
        };

        // The token is passed to getClassify directly, not through a parameter map.
        Api.ApiFactory.createApi().getClassify(userToken).enqueue(callback);
    }
}
