/*
 * Defines the browse history exchange: the request takes a user token, a type code and paging
 * values, and the view receives a BrowseHistoryBean or an error message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.BrowseHistoryBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(BrowseHistoryLogicImpl.class)
public interface BrowseHistoryContract {
    interface NetworkView extends BaseView {
        void onResponse(BrowseHistoryBean mHistoryBean);
        void onFailure(String message);
    }

    void onLoadNetworkData(String userToken, int type, int pageNum, int pageSize);

}
