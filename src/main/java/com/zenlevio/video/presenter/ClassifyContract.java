/*
 * Defines the classify exchange: a request keyed only by the user token, answered to the view with
 * a ClassifyBean or an error message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.ClassifyBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(ClassifyLogicImpl.class)
public interface ClassifyContract {
    interface NetworkView extends BaseView{
        void onResponse(ClassifyBean classifyBean);
        void onFailure(String msg);
    }

    void onLoadNetworkData(String userToken);
}
