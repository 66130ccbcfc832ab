/*
 * Loads one page of comments for a column. The token, columnId and paging values go into a string
 * map and the getComment call is enqueued. The callback later reports to the view through
 * onSuccess or onFailure. CommentView is the only view in this package whose success method is
 * named onSuccess rather than onResponse or onRespose.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.CommentBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentLogicImpl extends BasePresenter<CommentContract.CommentView> implements CommentContract {

    @Override
    public void onLoadConmmentData(String userToken, String columnId, int pageNum, int pageSize) {
        Callback<CommentBean> mCallBack =  new Callback<CommentBean>() {
            @Override
            public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {
                // A null body, which Retrofit gives for a non-2xx reply, leads to no view
                // callback.
                if (response.body() != null) { //判断body是否为null
                    getView().onSuccess(response.body()); //请求成功
                }
            }

            @Override
            public void onFailure(Call<CommentBean> call, Throwable t) {
                if (!TextUtils.isEmpty(t.toString())) {
                    getView().onFailure(t.getMessage());  //请求失败
                }
            }
        };

        Map<String,String> params = new HashMap<>();
        params.put("userToken",userToken);
        params.put("columnId",columnId);
        // Paging ints are sent as text, for example pageSize 20 becomes "20".
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(pageSize));
        Api.ApiFactory.createApi().getComment(params).enqueue(mCallBack);
    }
}
