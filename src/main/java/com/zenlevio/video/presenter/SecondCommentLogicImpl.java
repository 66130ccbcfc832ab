/*
 * Loads one page of data for a message id: the token, id and page values go into a string map, and
 * onSecondComment is enqueued. The reply or failure message is then sent to the view.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.SecondCommentBean;
import com.zenlevio.video.utils.CommonUtils;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecondCommentLogicImpl extends BasePresenter<SecondCommentContract.NetworkView> implements SecondCommentContract {
    @Override
    public void onLoadNetworkData(String userToken, String messageId, int pageNum, int pageSize) {
        Callback<SecondCommentBean> callback = new Callback<SecondCommentBean>() {
            @Override
            public void onResponse(Call<SecondCommentBean> call, Response<SecondCommentBean> response) {
                // The body text is tested with CommonUtils.isNull; a null body, as Retrofit
                // returns for non-2xx statuses, never reaches the view.
                if (response.body() != null && !CommonUtils.isNull(response.body().toString())) {
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<SecondCommentBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("messageId", messageId);
        // Page values are sent as decimal text, so page 2 of size 10 becomes "2" and "10".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().onSecondComment(map).enqueue(callback);
    }
}
