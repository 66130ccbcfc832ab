package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.TopicDetailSubBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicSubLogicImpl extends BasePresenter<TopicSubContract.NetworkView> implements TopicSubContract {


    @Override
    public void topicSub(String topicId, String userToken) {
        Callback<TopicDetailSubBean> callback = new Callback<TopicDetailSubBean>() {
            @Override
            public void onResponse(Call<TopicDetailSubBean> call, Response<TopicDetailSubBean> response) {
                // A non-2xx reply has a null body and goes to onFailures with the HTTP message.
                // A body whose string form is empty is ignored, with no callback to the view.
                if (response.body() == null) {
                    getView().onFailures(response.message());
                } else if (!TextUtils.isEmpty(response.body().toString())) {
                    getView().onResponses(response.body());
                }
            }

            @Override
            public void onFailure(Call<TopicDetailSubBean> call, Throwable t) {
                getView().onFailures(t.getMessage());

            }
        };
        // Only two keys are sent. A null topicId or userToken is still put into the map as is.
        Map<String, String> map=new HashMap<>();
        map.put("topicId",topicId);
        map.put("userToken",userToken);
        // Runs asynchronously. The view is told later, from the callback above.
        Api.ApiFactory.createApi().topicSub(map).enqueue(callback);
    }

}
