/*
 * Declares the paged collection request, keyed by token and type, and the view callbacks for its
 * bean or failure text; MineCollectLogicImpl implements it.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.MineCollectBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(MineCollectLogicImpl.class)
public interface MineContract {
    void mineCollect(String userToken, int type, int pageNum, int pageSize);
    interface NetworkView extends BaseView{
        void onResponse(MineCollectBean tBean);
        void onFailure(String msg);
    }
}
