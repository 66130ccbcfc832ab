/*
 * Logs out by passing the user token straight to the onLogout call and enqueueing it. When the
 * call completes, the callback forwards a non-null body to the view's onResponse, or forwards the
 * failure's message to its onFailure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.LogoutBean;
import com.meikoz.core.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutImpl extends BasePresenter<LogoutContract.NetworkView> implements LogoutContract {

    @Override
    public void onLogout(String userToken) {
        Callback<LogoutBean> callback = new Callback<LogoutBean>() {
            @Override
            public void onResponse(Call<LogoutBean> call, Response<LogoutBean> response) {
                // Non-2xx replies carry no body, so in that case the view hears nothing.
                if (response.body() != null) {
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<LogoutBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };

        Api.ApiFactory.createApi().onLogout(userToken).enqueue(callback);
    }
}
