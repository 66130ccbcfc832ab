/*
 * Submits user feedback as a form-encoded request body rather than a parameter map. The four
 * strings are collected in a map and turned into form text by CommonUtils.formParams. That text is
 * wrapped in a RequestBody with a URL-encoded UTF-8 content type and enqueued through onFeedBack.
 * The callback then passes the reply or the error to the view.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.FeedbackBean;
import com.zenlevio.video.utils.CommonUtils;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackLogicImpl extends BasePresenter<FeedbackContract.UpdateImgView> implements
        FeedbackContract {
    @Override
    public void onUpdateImg(String userToken, String opinion, String phone, String imgUrls) {
        Callback<FeedbackBean> mCallBack = new Callback<FeedbackBean>() {
            @Override
            public void onResponse(Call<FeedbackBean> call, Response<FeedbackBean> response) {
                // The body reaches the view only when it is non-null and its toString text is
                // non-empty; otherwise no callback runs.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) { //判断body是否为null
                    getView().onResponse(response.body()); //请求成功
                }
            }

            @Override
            public void onFailure(Call<FeedbackBean> call, Throwable t) {
                getView().onFailure(t.getMessage());  //请求失败
            }
        };


        Map<String, Object> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("opinion", opinion);
        params.put("phone", phone);
        params.put("imgUrls", imgUrls);

        // The content type tells the server to read the body as key=value pairs encoded in UTF-8.
        RequestBody body = RequestBody.create(MediaType
                        .parse("application/x-www-form-urlencoded; charset=utf-8"),
                CommonUtils.formParams(params));
        Api.ApiFactory.createApi().onFeedBack(body).enqueue(mCallBack);
    }
}
