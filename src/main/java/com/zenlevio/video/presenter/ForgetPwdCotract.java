/*
 * Defines the password reset request, which takes a phone, code, new password and jobName, and the
 * view callbacks for a ForgetPwdBean or an error message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.ForgetPwdBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(ForgetPwdLogicImpl.class)
public interface ForgetPwdCotract {
    interface NetworkView extends BaseView{
        void onResponse(ForgetPwdBean forgetPwdBean); //请求成功
        void onFailure(String msg);  //请求失败
    }

    void onForgetPassword (String phone, String code, String password, String jobName);
}
