/*
 * Declares a request taking phone, code, password and job name, with view callbacks for a
 * ForgetPwdBean or failure text; RevisePasswordLogicImpl implements it.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.ForgetPwdBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

/**
 * 修改密码
 */
@Implement(RevisePasswordLogicImpl.class)
public interface RevisePasswordContract {
    void onRevisePassword(String phone, String code, String pwd, String jobName);
    interface NetworkView extends BaseView{
        void onResponse(ForgetPwdBean tBean);
        void onFailure(String msg);
    }
}
