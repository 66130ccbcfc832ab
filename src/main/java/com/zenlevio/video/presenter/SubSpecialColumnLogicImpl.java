/*
 * Fetches detail for one column: the column id, token and login flag go into a string map for
 * getBestDetail. The enqueued call later reports to the view.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BestDetailBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubSpecialColumnLogicImpl extends BasePresenter<SubSpecialColumnContract.SpecialColumnView> implements SubSpecialColumnContract {
    @Override
    public void onLoadNetData(String column_id, String userToken, int isLogin) {
        Callback<BestDetailBean> callback=new Callback<BestDetailBean>() {
            @Override
            public void onResponse(Call<BestDetailBean> call, Response<BestDetailBean> response) {
                // Only nullness is checked; Retrofit returns a null body for non-2xx statuses, so
                // those calls reach neither onSuccese nor onFailure.
                if (response.body()!=null){
                    getView().onSuccese(response.body());
                }
            }

            @Override
            public void onFailure(Call<BestDetailBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };
        Map<String,String> map=new HashMap<>();
        // The column_id argument is sent under the key columnId.
        map.put("columnId",column_id);
        map.put("userToken",userToken);
        map.put("isLogin", String.valueOf(isLogin));
        Api.ApiFactory.createApi().getBestDetail(map).enqueue(callback);
    }
}
