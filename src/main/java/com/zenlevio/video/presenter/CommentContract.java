/*
 * Defines the paged comment request for a columnId and user token; the view gets onSuccess with a
 * CommentBean or onFailure with a message.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.CommentBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(CommentLogicImpl.class)
public interface CommentContract {

    interface CommentView extends BaseView{
        void onSuccess(CommentBean commentBean); //请求成功
        void onFailure(String msg);  //请求失败
    }

    void onLoadConmmentData(String userToken, String columnId, int pageNum, int pageSize);
}
