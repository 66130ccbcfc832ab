/*
 * Requests one page of the bill list for a user token through the billList call and hands the
 * result to the attached view. The callback is built first. The token and paging values then go
 * into a string map and the call is enqueued, so the view hears back later, asynchronously.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BillListBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账单列表接口的实现
 */
public class BillListLogicImpl extends BasePresenter<BillListContract.NetworkView> implements BillListContract {

    @Override
    public void onLoadNetworkData(String userToken, int pageNum, int pageSize) {
        Callback<BillListBean> callback = new Callback<BillListBean>() {
            @Override
            public void onResponse(Call<BillListBean> call, Response<BillListBean> response) {
                if (response.body()!=null){
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<BillListBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };

        // Ints are sent as text, for example pageNum 3 becomes "3".
        Map<String,String> map = new HashMap<>();
        map.put("userToken",userToken);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        Api.ApiFactory.createApi().billList(map).enqueue(callback);
    }
}
