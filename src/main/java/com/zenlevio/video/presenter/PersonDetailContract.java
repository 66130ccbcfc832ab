/*
 * Declares a paged detail request for one video id and user token, plus view callbacks for the
 * VideoDetailBean or a failure message; PersonDetailLogicImpl implements it.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.VideoDetailBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(PersonDetailLogicImpl.class)
public interface PersonDetailContract {
    void onLoadNetworkData(String userToken, int pageNum, int pageSize, String videoId);
    interface NetworkView extends BaseView{
        void onResponse(VideoDetailBean tBean);
        void onFailure(String msg);
    }
}
