/*
 * Defines the bill list exchange: the request takes the user token plus page number and size, and
 * the view gets a BillListBean or an error message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.BillListBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

/**
 * 账单列表接口协议
 */
@Implement(BillListLogicImpl.class)
public interface BillListContract {

    /** 账单列表视图 */
    interface NetworkView extends BaseView{
        void onResponse(BillListBean billListBean);
        void onFailure(String msg);
    }

    void onLoadNetworkData(String userToken,int pageNum,int pageSize);
}
