/*
 * Declares a paged subscription request by token, with the VideoSubscribe view receiving the
 * SubscribeBean through onSuccess or a failure message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.SubscribeBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(SubscribeLogicImpl.class)
public interface SubscribeContract {
    void subscribeVideo(String userToken, int pageNum, int pageSize);
    interface VideoSubscribe extends BaseView{
        void onSuccess(SubscribeBean subscribeBean);
        void onFailure(String msg);
    }
}
