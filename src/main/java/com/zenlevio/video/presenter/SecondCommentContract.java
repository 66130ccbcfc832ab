/*
 * Declares a paged request keyed by a message id and token, with view callbacks for the
 * SecondCommentBean or failure text; SecondCommentLogicImpl implements it.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.SecondCommentBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(SecondCommentLogicImpl.class)
public interface SecondCommentContract {
    void onLoadNetworkData(String userToken,String messageId,int pageNum,int pageSize);
    interface NetworkView extends BaseView{
        void onResponse(SecondCommentBean tBean);
        void onFailure(String msg);
    }
}
