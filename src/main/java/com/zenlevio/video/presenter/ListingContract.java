/*
 * Defines the listing request for one video, which is paged and tied to a user token; the view
 * receives a VideoDetailBean via onRespose or a message via onFailure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.VideoDetailBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(ListingLogicImpl.class)
public interface ListingContract {

    interface LoadListingView extends BaseView{
        void onRespose(VideoDetailBean videoDetailBean); //请求成功
        void onFailure(String msg);  //请求失败
    }

    void onLoadListing(String userToken, int pageNum, int pageSize, String videoId);


}
