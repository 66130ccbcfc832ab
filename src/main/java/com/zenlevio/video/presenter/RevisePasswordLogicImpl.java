/*
 * Sends phone, code, password and job name as a string map to the forgetPassword endpoint and
 * relays the asynchronous outcome to the view.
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

public class RevisePasswordLogicImpl extends BasePresenter<RevisePasswordContract.NetworkView> implements RevisePasswordContract{
    @Override
    public void onRevisePassword(String phone, String code, String pwd, String jobName) {
        Callback<ForgetPwdBean> callback=new Callback<ForgetPwdBean>() {
            @Override
            public void onResponse(Call<ForgetPwdBean> call, Response<ForgetPwdBean> response) {
                // Only nullness is checked, so any non-null body reaches the view; because
                // Retrofit gives a null body for non-2xx statuses, those replies reach neither
                // callback.
                if (response.body()!=null){
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ForgetPwdBean> call, Throwable t) {
                // The throwable's message is passed on as is and may be null.
                getView().onFailure(t.getMessage());
            }
        };
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        map.put("code",code);
        map.put("pwd",pwd);
        map.put("jobName",jobName);
        Api.ApiFactory.createApi().forgetPassword(map).enqueue(callback);
    }
}
