/*
 * Shows the push-notification switch and keeps it in step with the server. On start it reads the
 * stored user token and asks the server through the Api factory for the current push state, which
 * sets the check box. Tapping the box sends the new state through the presenter. A code 200 answer
 * in onResponse triggers a fresh read, so the box ends up showing the server's value rather than
 * the local toggle. The other known codes show a toast, and code 52 also removes the stored token.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.MessageNotifyBean;
import com.zenlevio.video.model.OpenPushBean;
import com.zenlevio.video.presenter.MessageNotifyContract;
import com.zenlevio.video.presenter.MessageNotifyLogicImpl;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:消息通知
 */

public class MessageNotifyActivity extends BaseActivity implements MessageNotifyContract.NetworkView{

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.checkBox)
    CheckBox mCheckBox;

    private String userToken;

    /**
     * Last push state the server reported: 0 means off, any other value means on.
     */
    int flag;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message_notify;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("消息通知");

        userToken = PreferenceUtils.getString(this, "userToken");

        // The request is asynchronous, so the check box shows its layout default until the answer
        // arrives.
        openPush(userToken);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.image_goback, R.id.checkBox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;

            case R.id.checkBox:
                // The check box has already toggled when the click arrives, so isChecked is the
                // new state: unchecked sends 0 (off) and checked sends 1 (on).
                if (!mCheckBox.isChecked()){
                    ((MessageNotifyLogicImpl) mPresenter).onNotifyMessage(userToken, 0);
                } else {
                    ((MessageNotifyLogicImpl) mPresenter).onNotifyMessage(userToken, 1);
                }
                break;
        }
    }

    @Override
    public void onResponse(MessageNotifyBean responce) {
        dismissPDialog();

        // On success the state is read back from the server, so a change the server refused is
        // undone on screen.
        if (responce.getCode() == 200){
            openPush(userToken);
            ToastUtils.showToast(this, responce.getResponse());
        } else if (responce.getCode() == 51){
            ToastUtils.showToast(this, "您还没有登录");
        } else if (responce.getCode() == 52){
            // Only the stored token is removed; the userToken field keeps its old value for this
            // screen's later requests.
            PreferenceUtils.remove(this, "userToken");
            ToastUtils.showToast(this, "登录过期，请重新登录");
        } else if (responce.getCode() == 53){
            ToastUtils.showToast(this, "用户不存在");
        } else if (responce.getCode() == 54){
            ToastUtils.showToast(this, "账户已停用");
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissPDialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected Class getLogicClazz() {
        return MessageNotifyContract.class;
    }

    private void openPush(String userToken){
        Callback<OpenPushBean> callback = new Callback<OpenPushBean>() {
            @Override
            public void onResponse(Call<OpenPushBean> call, Response<OpenPushBean> response) {
                if (!TextUtils.isEmpty(response.toString())){
                    OpenPushBean responce = response.body();

                    // Only a 200 answer with a body changes the box; a null body or any other code
                    // leaves it as it was.
                    if (responce != null && responce.getCode() == 200){
                        flag = responce.getResponse();
                        // For example, a response of 0 unchecks the box, and a response of 1 or
                        // any other nonzero value checks it.
                        if (flag == 0){
                            mCheckBox.setChecked(false);
                        } else {
                            mCheckBox.setChecked(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OpenPushBean> call, Throwable t) {

            }
        };
        // Retrofit runs the call in the background and, on Android, delivers the callback on the
        // main thread, which lets the callback touch the check box directly.
        Api.ApiFactory.createApi().onOpenPush(userToken).enqueue(callback);
    }
}
