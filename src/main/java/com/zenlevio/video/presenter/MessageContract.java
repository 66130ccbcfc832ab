/*
 * Defines the paged message request for a user token; the view gets a MessageBean through
 * onResponse or a message string through onFailure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.MessageBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(MessageLogicImpl.class)
public interface MessageContract {
    interface NetworkView extends BaseView {
        void onResponse(MessageBean messageBean); //请求成功
        void onFailure(String msg);  //请求失败
    }

    void getMessage(String userToken, int pageNum, int pageSize);
}
