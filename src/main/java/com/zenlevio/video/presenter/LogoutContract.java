/*
 * Defines logout for a user token, with the view receiving a LogoutBean or an error message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.LogoutBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(LogoutImpl.class)
public interface LogoutContract {
    interface NetworkView extends BaseView{
        void onResponse(LogoutBean logoutBean);
        void onFailure(String msg);
    }

    void onLogout(String userToken);
}
