/*
 * Defines the live request, which takes a user token and liveId, and the view callbacks for a
 * LiveBean or an error message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.LiveBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(LiveLogicImpl.class)
public interface LiveContract {
    interface LiveView extends BaseView{
        void onRespose(LiveBean liveBean); //请求成功
        void onFailure(String msg);  //请求失败
    }

    void onLiving(String userToken, String liveId);
}
