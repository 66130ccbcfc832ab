/*
 * Declares the paged request for the best list and the two view callbacks that BestLogicImpl, the
 * class named in the annotation, reports to.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.BestBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(BestLogicImpl.class)
public interface BestContract {

    interface NetworkView extends BaseView{
        void onResponse(BestBean bestBean); //请求成功
        void onFailure(String msg);  //请求失败
    }

    void onLoadNetworkData(int pageNum,int pageSize);
}
