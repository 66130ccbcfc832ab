/*
 * Defines the login exchange: an account and password go in, and the view gets a LoginBean on
 * success or a message on failure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.LoginBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

/**登录接口协议*/
@Implement(LoginLogicImpl.class)
public interface LoginContract {
    /** 登录视图*/
    interface NetworkView extends BaseView{

        void onResponse(LoginBean loginBean); //请求成功
        void onFailure(String msg);  //请求失败

    }

    /**登录*/
    void onLogin(String account, String password);
}
