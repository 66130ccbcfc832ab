/*
 * Requests one page from subscribeVideo: the token, page number and page size go into a string
 * map, the call is enqueued, and the asynchronous result goes to the view.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.SubscribeBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeLogicImpl extends BasePresenter<SubscribeContract.VideoSubscribe> implements SubscribeContract {

    @Override
    public void subscribeVideo(String userToken, int pageNum, int pageSize) {
        Callback<SubscribeBean> callback=new Callback<SubscribeBean>() {
            @Override
            public void onResponse(Call<SubscribeBean> call, Response<SubscribeBean> response) {
                // Any non-null body is forwarded without a text check; non-2xx replies, for which
                // Retrofit gives a null body, call neither view method.
                if (response.body()!=null){
                    getView().onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<SubscribeBean> call, Throwable t) {
                // The message may be null, since Throwable.getMessage() can return null.
                getView().onFailure(t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().subscribeVideo(map).enqueue(callback);
    }
}
