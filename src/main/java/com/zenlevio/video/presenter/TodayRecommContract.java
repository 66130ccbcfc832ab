package com.zenlevio.video.presenter;

import com.zenlevio.video.model.TodayRecommendBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(TodayRecommLogicImpl.class)
public interface TodayRecommContract {
    /**
     * Unlike the other contracts, this one takes userId rather than userToken.
     */
    void onLoadNetworkData(int pageNum, int pageSize, int type, String userId, int isLogin);
    interface NetworkView extends BaseView{
        void onResponse(TodayRecommendBean tBean);
        void onFailure(String msg);
    }
}
