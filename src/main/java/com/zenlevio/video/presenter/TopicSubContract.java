/*
 * Declares the topic subscribe request, which takes a topic id and a user token, and its view
 * callbacks. @Implement points to TopicSubLogicImpl.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.TopicDetailSubBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(TopicSubLogicImpl.class)
public interface TopicSubContract {
    void topicSub(String topicId,String userToken);
    interface NetworkView extends BaseView {
        void onResponses(TopicDetailSubBean topicSub);
        void onFailures(String message);
    }
}
