/*
 * Declares a paged recommendation request taking only page number and size, plus view callbacks
 * for the RecommendBean or failure text; it names RecommendLogicImpl.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.RecommendBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(RecommendLogicImpl.class)
public interface RecommendContract {
    void onLoadNetworkData(int pageNum,int pageSize);
    interface NetworkView extends BaseView{
        void onResponse(RecommendBean tBean);
        void onFailure(String msg);
    }
}
