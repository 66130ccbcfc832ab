/*
 * Declares a paged keyword search that also carries a user token and an integer login flag, with
 * view callbacks for the SearchVideoBean or failure text.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.SearchVideoBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(SearchVideoLogicImpl.class)
public interface SearchVideoContract {
    void onLoadNetworkData(String words, int pageNum, int pageSize, String userToken, int isLogin);

    interface NetworkView extends BaseView {
        void onResponse(SearchVideoBean tBean);

        void onFailure(String msg);
    }
}
