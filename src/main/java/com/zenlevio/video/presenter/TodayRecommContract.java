package com.zenlevio.video.presenter;

import com.zenlevio.video.model.TodayRecommendBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(TodayRecommLogicImpl.class)
public interface TodayRecommContract {
    /**
     * flag is sent under that key as decimal text, like the paging values and isLogin.
     */
    void onLoadNetworkData(int pageNum, int pageSize, int flag, String userToken, int isLogin);
    interface NetworkView extends BaseView{
        void onResponse(TodayRecommendBean tBean);
        void onFailure(String msg);
    }
}
