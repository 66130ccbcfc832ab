/*
 * Defines the feedback submission: the opinion, phone and image URL string are sent with a user
 * token, and the view is answered with a FeedbackBean or an error message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.FeedbackBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(FeedbackLogicImpl.class)
public interface FeedbackContract {
    interface UpdateImgView extends BaseView{
        void onResponse(FeedbackBean feedbackBean); //请求成功
        void onFailure(String msg);  //请求失败
    }

    void onUpdateImg(String userToken, String opinion, String phone, String imgUrls);
}
