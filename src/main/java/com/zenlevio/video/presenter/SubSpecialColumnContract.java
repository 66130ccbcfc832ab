/*
 * Declares a column detail request by column id, token and integer login flag; SpecialColumnView
 * receives the BestDetailBean through onSuccese or a failure message through onFailure.
 */
package com.zenlevio.video.presenter;

import com.zenlevio.video.model.BestDetailBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(SubSpecialColumnLogicImpl.class)
public interface SubSpecialColumnContract {
    void onLoadNetData(String column_id, String userToken, int isLogin);

    interface SpecialColumnView extends BaseView {
        void onSuccese(BestDetailBean bestDetailBean);

        void onFailure(String mgs);
    }
}
