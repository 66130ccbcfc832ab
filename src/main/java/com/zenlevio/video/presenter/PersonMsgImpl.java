/*
 * Requests the user's info by passing the token straight to getUserInfo, with no parameter map,
 * and forwards the asynchronous result to the view.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.PersonMsgBean;
import com.meikoz.core.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonMsgImpl extends BasePresenter<PersonMagContract.NetworkView> implements PersonMagContract {
    @Override
    public void onGetUserInfo(String userToken) {
        Callback<PersonMsgBean> callback = new Callback<PersonMsgBean>() {
            @Override
            public void onResponse(Call<PersonMsgBean> call, Response<PersonMsgBean> response) {
                // Non-2xx replies leave body() null in Retrofit, and empty toString() text is also
                // skipped; either way the view hears nothing.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<PersonMsgBean> call, Throwable t) {
                // The message passed on may be null.
                getView().onFailure(t.getMessage());
            }
        };
        Api.ApiFactory.createApi().getUserInfo(userToken).enqueue(callback);
    }
}
