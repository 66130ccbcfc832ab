/*
 * Declares a registration request of five strings and view callbacks for the RegisterBean or a
 * failure message; RegisterLogicImpl implements it.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.RegisterBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(RegisterLogicImpl.class)
public interface RegisterContract {
    void onRegister(String phone, String code,String pwd, String jobName, String invCode);
    interface NetworkView extends BaseView{
        void onResponse(RegisterBean tBean);
        void onFailure(String msg);
    }
}
