/*
 * Sends a token, code and amount as a string map to pickUpMoney and relays the asynchronous reply
 * to the view.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.PickUpMoneyBean;
import com.meikoz.core.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickUpMoneyLogicImpl extends BasePresenter<PickUpMoneyContract.NetworkView> implements PickUpMoneyContract {
    @Override
    public void onLoadNetworkData(String userToken, String aLiCode, String money) {
        Callback<PickUpMoneyBean> callback = new Callback<PickUpMoneyBean>() {
            @Override
            public void onResponse(Call<PickUpMoneyBean> call, Response<PickUpMoneyBean> response) {
                // Only a null body is filtered here, with no toString() check; because Retrofit
                // gives a null body for non-2xx statuses, those replies call neither view method.
                if (response.body()!=null){
                    getView().onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<PickUpMoneyBean> call, Throwable t) {
                getView().onFailure(t.getMessage());
            }
        };
        Map<String,String> map=new HashMap<>();
        map.put("userToken",userToken);
        // The second argument goes out under the zhifubaoCode key, and money is sent as given,
        // without conversion.
        map.put("zhifubaoCode",aLiCode);
        map.put("money",money);
        Api.ApiFactory.createApi().pickUpMoney(map).enqueue(callback);
    }
}
