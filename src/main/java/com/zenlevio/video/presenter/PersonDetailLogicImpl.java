/*
 * Loads a page of detail data for a video: the token, page values and video id are put in a string
 * map and sent through getPersonDetail. The asynchronous result then goes to the view.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.VideoDetailBean;
import com.meikoz.core.base.BasePresenter;
import com.zzti.fengyongge.imagepicker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonDetailLogicImpl extends BasePresenter<PersonDetailContract.NetworkView> implements PersonDetailContract {
    @Override
    public void onLoadNetworkData(String userToken, int pageNum, int pageSize, String videoId) {
        Callback<VideoDetailBean> callback = new Callback<VideoDetailBean>() {
            @Override
            public void onResponse(Call<VideoDetailBean> call, Response<VideoDetailBean> response) {
                // This check tests the body text with StringUtils.isNotEmpty; a null body, as
                // Retrofit gives for non-2xx replies, skips the view entirely.
                if (response.body() != null && StringUtils.isNotEmpty(response.body().toString())){
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<VideoDetailBean> call, Throwable t) {
                // Throwable.toString() starts with the class name, so this test passes for any
                // throwable; the message handed on can still be null.
                if (!TextUtils.isEmpty(t.toString())){
                    getView().onFailure(t.getMessage());
                }
            }
        };
        Map<String,String> map=new HashMap<>();
        map.put("userToken",userToken);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("videoId", videoId);
        Api.ApiFactory.createApi().getPersonDetail(map).enqueue(callback);
    }
}
