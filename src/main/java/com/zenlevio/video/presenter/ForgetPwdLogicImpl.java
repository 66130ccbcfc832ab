/*
 * Sends the password reset by putting its four arguments into a string map and enqueueing the
 * forgetPassword call. The callback hands a non-null body to the view's onResponse and any
 * failure's message to its onFailure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.ForgetPwdBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**忘记密码*/
public class ForgetPwdLogicImpl extends BasePresenter<ForgetPwdCotract.NetworkView> implements
        ForgetPwdCotract{
    @Override
    public void onForgetPassword(String phone, String code, String password, String jobName) {
        Callback<ForgetPwdBean> mCallBack = new Callback<ForgetPwdBean>() {
            @Override
            public void onResponse(Call<ForgetPwdBean> call, Response<ForgetPwdBean> response) {
                // A null body leaves the view without any callback.
                if (response.body()!=null){
                    getView().onResponse(response.body()); //请求成功
                }
            }

            @Override
            public void onFailure(Call<ForgetPwdBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };

        Map<String,String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // The password travels under the key "pwd", not "password", so that is the key the request
        // carries.
        params.put("pwd", password);
        params.put("jobName", jobName);
        Api.ApiFactory.createApi().forgetPassword(params).enqueue(mCallBack);
    }
}
