/*
 * Loads a page of listing data for a videoId by enqueueing getListing with a string map of the
 * token, the paging values and the video id. Unlike most callbacks in this package, this one
 * reports a bodiless HTTP reply to the view as a failure. As a result, every completed HTTP
 * response reaches the view through one of its two methods.
 */
package com.zenlevio.video.presenter;

import android.text.TextUtils;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.VideoDetailBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListingLogicImpl extends BasePresenter<ListingContract.LoadListingView> implements ListingContract {
    @Override
    public void onLoadListing(String userToken, int pageNum, int pageSize, String videoId) {
        Callback<VideoDetailBean> mcallback = new Callback<VideoDetailBean>() {
            @Override
            public void onResponse(Call<VideoDetailBean> call, Response<VideoDetailBean> response) {
                // A non-2xx reply has a null body and goes to onFailure with the HTTP message.
                if (response.body() != null) {
                    getView().onRespose(response.body()); //请求成功
                } else {
                    // response.message() is the HTTP status text, for example "Not Found" for a
                    // 404, and it may be empty.
                    getView().onFailure(response.message());
                }

            }

            @Override
            public void onFailure(Call<VideoDetailBean> call, Throwable t) {
                if (!TextUtils.isEmpty(t.toString())) {
                    getView().onFailure(t.getMessage());  //请求失败
                }
            }
        };

        Map<String,String> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("videoId", videoId);
        Api.ApiFactory.createApi().getListing(params).enqueue(mcallback);
    }

}
