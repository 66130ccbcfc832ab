/*
 * Declares one request taking a token and an integer flag, and the two view callbacks that receive
 * its result bean or a failure message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.MessageNotifyBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(MessageNotifyLogicImpl.class)
public interface MessageNotifyContract {

    void onNotifyMessage(String userToken, int flag);
    interface NetworkView extends BaseView {
        void onResponse(MessageNotifyBean tBean);
        void onFailure(String msg);
    }
}
