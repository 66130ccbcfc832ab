/*
 * Declares one request taking three strings and the view callbacks for its PickUpMoneyBean or
 * failure text; the implementation sends the strings as userToken, zhifubaoCode and money.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.PickUpMoneyBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(PickUpMoneyLogicImpl.class)
public interface PickUpMoneyContract {
    void onLoadNetworkData(String phone, String code, String pwd);
    interface NetworkView extends BaseView{
        void onResponse(PickUpMoneyBean tBean);
        void onFailure(String msg);
    }

}
