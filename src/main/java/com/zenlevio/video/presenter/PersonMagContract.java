/*
 * Declares a single user-info request by token and the view callbacks for the PersonMsgBean or
 * failure text; PersonMsgImpl implements it.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.PersonMsgBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(PersonMsgImpl.class)
public interface PersonMagContract {
    void onGetUserInfo(String userToken);
    interface NetworkView extends BaseView{
        void onResponse(PersonMsgBean tBean);
        void onFailure(String msg);
    }
}
