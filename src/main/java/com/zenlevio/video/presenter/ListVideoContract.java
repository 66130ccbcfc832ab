/*
 * Defines the paged video list request, which takes no user token; the view receives a
 * ListVideoBean through onRespose or a message through onFailure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.ListVideoBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(ListVideoLogicImpl.class)
public interface ListVideoContract {
    interface ListVideoView extends BaseView{
        void onRespose(ListVideoBean listVideoBean); //请求成功
        void onFailure(String msg);  //请求失败
    }

    void onLoadListVideo(int pageNum,int pageSize);
}
