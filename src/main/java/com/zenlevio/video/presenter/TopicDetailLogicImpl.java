/*
 * Requests one page of a topic's detail and forwards the reply to the bound network view.
 * getTopicDetali builds the callback, puts its arguments into a string map, and enqueues the call.
 * Retrofit then calls back, sending a body to onResponse and an error message to onFailure.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.TopicDetailBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicDetailLogicImpl extends BasePresenter<TopicDetailContract.NetworkView> implements TopicDetailContract {


    @Override
    public void getTopicDetali(String topicId, int pageNum, int pageSize, String userToken, int isLogin) {
        Callback<TopicDetailBean> callback = new Callback<TopicDetailBean>() {
            @Override
            public void onResponse(Call<TopicDetailBean> call, Response<TopicDetailBean> response) {
                // A non-2xx reply has a null body and goes to onFailure with the HTTP message.
                // Otherwise only a body with a non-empty string form reaches the view.
                if (response.body() == null) {
                    getView().onFailure(response.message());
                } else if (!TextUtils.isEmpty(response.body().toString())) {
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<TopicDetailBean> call, Throwable t) {
                // Transport or parsing failures end here, and the view gets the throwable's
                // message, which may be null.
                getView().onFailure(t.getMessage());

            }
        };
        // The numeric arguments become decimal strings, so pageSize 10 is sent as "10". topicId
        // and userToken are passed as given.
        Map<String, String> map=new HashMap<>();
        map.put("topicId",topicId);
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("userToken",userToken);
        map.put("isLogin",String.valueOf(isLogin));
        // The call goes through the API's getTopicList method, and enqueue returns at once.
        Api.ApiFactory.createApi().getTopicList(map).enqueue(callback);
    }

}
