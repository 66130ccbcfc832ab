/*
 * Submits registration by putting phone, code, password, job name and invite code into a string
 * map and enqueuing onRegister. The parsed body or the failure message is then passed to the view.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.RegisterBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterLogicImpl extends BasePresenter<RegisterContract.NetworkView> implements RegisterContract {
    @Override
    public void onRegister(String phone, String code, String pwd, String jobName, String invCode) {
        Callback<RegisterBean> callback = new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // A null body, which Retrofit gives for non-2xx statuses, or an empty toString()
                // result means no view method is called.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())){
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("pwd", pwd);
        map.put("jobName", jobName);
        // The invCode argument is sent under the key inviteCode; renaming any key here changes the
        // field the request carries.
        map.put("inviteCode", invCode);
        Api.ApiFactory.createApi().onRegister(map).enqueue(callback);
    }
}
