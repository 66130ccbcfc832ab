/*
 * Declares a paged subscription listing request by token and type, with view callbacks for the
 * resulting bean or a failure message; MineSubLogicImpl implements it.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.MineSubscribeBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(MineSubLogicImpl.class)
public interface MineSubContract {
    void onSubscribe(String userToken, int type, int pageNum, int pageSize);
    interface NetworkView extends BaseView{
        void onResponse(MineSubscribeBean tBean);
        void onFailure(String msg);
    }
}
