/*
 * Declares the topic detail request and the two view callbacks it reports to. @Implement names
 * TopicDetailLogicImpl as the implementing presenter.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.TopicDetailBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(TopicDetailLogicImpl.class)
public interface TopicDetailContract {
    void getTopicDetali(String topicId, int pageNum, int pageSize, String userToken, int isLogin);
    interface NetworkView extends BaseView {
        void onResponse(TopicDetailBean topicDetailBean);
        void onFailure(String message);
    }
}
