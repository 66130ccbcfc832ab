/*
 * Defines the paged video list request for one officeId; the view receives a ClassifyListVideoBean
 * on success or a message string on failure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.ClassifyListVideoBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(ClassifyListVideoLogicImpl.class)
public interface ClassifyListVideoContract {

    interface NetworkView extends BaseView{
        void onResponse(ClassifyListVideoBean classifyListVideoBean);
        void onFailure(String msg);
    }

    void onLoadNetworkData(String officeId,int pageNum,int pageSize);
}
