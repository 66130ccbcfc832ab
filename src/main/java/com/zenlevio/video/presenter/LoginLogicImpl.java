/*
 * Sends a phone and password login as a parameter map through the shared API factory and passes
 * the parsed reply to the attached view. The call is asynchronous: onLogin returns at once and one
 * of the two callbacks runs later.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.LoginBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**登录：手机号 + 密码*/
public class LoginLogicImpl extends BasePresenter<LoginContract.NetworkView> implements LoginContract {
    @Override
    public void onLogin(String account, String password) {
        Callback<LoginBean> mCallBack = new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // A null body, as Retrofit gives for a non-success HTTP status, is dropped
                // silently and the view hears nothing.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) { //判断body是否为null
                    getView().onResponse(response.body()); //请求成功
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // Only the throwable's message is passed on, and that message may be null.
                getView().onFailure(t.getMessage());  //请求失败
            }
        };
        // Keys must match what the login endpoint expects; the values go in unchanged and
        // unencoded by this code.
        Map<String, String> params = new HashMap<>();
        params.put("phone", account);
        params.put("pwd", password);
        Api.ApiFactory.createApi().onLogin(params).enqueue(mCallBack);
    }
}
