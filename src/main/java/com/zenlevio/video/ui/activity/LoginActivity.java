/*
 * Runs the login screen: phone-and-password login goes through the presenter, while social login
 * goes through UMShareAPI and a direct Retrofit call. On a 200 code either path stores the
 * returned token under "userToken", sends it with the stored "regId" to the device-save endpoint
 * and broadcasts "action_recommend_fragment". The activity finishes only when that save call also
 * returns 200. A progress dialog is shown before each request and dismissed in its callbacks, and
 * UMShareAPI receives activity results and is released on destroy.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.LoginBean;
import com.zenlevio.video.model.SaveBean;
import com.zenlevio.video.model.ThirdLoginBean;
import com.zenlevio.video.presenter.LoginContract;
import com.zenlevio.video.presenter.LoginLogicImpl;
import com.zenlevio.video.presenter.SimpleTextWatcher;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.ClearEditText;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements LoginContract.NetworkView {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.titles_name)
    ColorTextView mTitlesName;
    @Bind(R.id.text_right)
    TextView mTextRight;
    @Bind(R.id.edit_login)
    ClearEditText mEditLogin;
    @Bind(R.id.edit_pwd)
    ClearEditText mEditPwd;
    @Bind(R.id.text_login)
    TextView mTextLogin;
    @Bind(R.id.text_forgetpwd)
    TextView mTextForgetpwd;
    @Bind(R.id.img_qq)
    ImageView mImgQq;
    @Bind(R.id.img_weibo)
    ImageView mImgWeibo;
    @Bind(R.id.img_wechat)
    ImageView mImgWechat;

    private String phone;
    private String editPwd;
    private String editPhone;
    /**
     * Points at the most recently initialised login screen; it is assigned in onInitialization.
     */
    public static LoginActivity instance = null;
    /**
     * Holds 1 after img_qq and 3 after img_wechat is tapped; thirdLogin sends it as "type", so it
     * must be set before getPlatformInfo is requested.
     */
    private int type;//第三方类型
    /**
     * Platforms whose existing authorisation onInitialization removes every time the screen is
     * initialised.
     */
    private SHARE_MEDIA[] list = new SHARE_MEDIA[]{
            SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,};

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitlesName.setText("登录");
        mTextRight.setText("注册");
        instance = this;
        // Removes any stored authorisation for each platform in list; authListeners only shows and
        // hides the progress dialog around these calls.
        for (int i = 0; i < list.length; i++) {
            boolean isauth = UMShareAPI.get(this).isAuthorize(this, list[i]);
            if (isauth) {
                UMShareAPI.get(this).deleteOauth(this, list[i], authListeners);
            }
        }
        // Only restyles the login button: a non-empty input of exactly 11 characters gets
        // common_box and anything else gets login_box (10 digits keeps login_box). The button
        // stays clickable either way, and onLogin repeats the check on trimmed text.
        mEditLogin.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                phone = mEditLogin.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    mTextLogin.setBackground(getResources().getDrawable(R.drawable.login_box));
                } else {
                    mTextLogin.setBackground(getResources().getDrawable(R.drawable.common_box));
                }
            }
        });
    }

    /**
     * Shared handler for all seven clickable views, dispatched on the view id.
     */
    @OnClick({R.id.text_login, R.id.text_forgetpwd, R.id.image_goback, R.id.text_right, R.id.img_qq, R.id.img_weibo, R.id.img_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_login://登录
                onLogin();
                break;
            case R.id.text_forgetpwd://找回密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.img_qq:
                // Each social icon, img_weibo included, writes "otherLogin" = "1" before doing
                // anything else.
                PreferenceUtils.setString(this, "otherLogin", "1");
                type = 1;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.img_weibo://第三方登录
                PreferenceUtils.setString(this, "otherLogin", "1");
                // No platform call is made for img_weibo, so type keeps whatever value it had.
                ToastUtils.showToast(this, "暂未开通，敬请期待！");
                break;
            case R.id.img_wechat:
                PreferenceUtils.setString(this, "otherLogin", "1");
                type = 3;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.image_goback://返回
                this.finish();
                break;
            case R.id.text_right://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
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

    //登录
    private void onLogin() {
        // Inputs are trimmed before validation, so surrounding spaces neither count toward the 11
        // characters nor reach the server.
        editPhone = mEditLogin.getText().toString().trim();
        editPwd = mEditPwd.getText().toString().trim();
        if (TextUtils.isEmpty(editPhone) || editPhone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(editPwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog opened here is closed in onResponse or onFailure. The cast requires
            // mPresenter to be a LoginLogicImpl at runtime, otherwise a ClassCastException is
            // thrown.
            showPDialog();
            ((LoginLogicImpl) mPresenter).onLogin(editPhone, editPwd);
        }
    }

    @Override
    protected Class getLogicClazz() {
        return LoginContract.class;
    }

    /*登录接口返回*/
    @Override
    public void onResponse(LoginBean responce) {
        // Dismissed first so the dialog closes whatever the result. A non-200 code only toasts the
        // error message; the "" + prefix turns a null message into the text "null".
        dismissPDialog();
        if (!TextUtils.isEmpty(responce.toString())) {
            if (responce.getCode() == 200) {
                // The token is stored before saveDeviceId runs, so it stays persisted even if the
                // device save fails; the screen only closes from that save's callback.
                PreferenceUtils.setString(this, "userToken", responce.getResponse().getUserTokenStr());
                saveDeviceId(
                        responce.getResponse().getUserTokenStr(),
                        PreferenceUtils.getString(this, "regId", ""));
                // Sent by action name alone, so any receiver registered for
                // "action_recommend_fragment" learns that a login succeeded.
                Intent intents = new Intent("action_recommend_fragment");
                sendBroadcast(intents);
            } else {
                ToastUtils.showToast(LoginActivity.this, "" + responce.getErrorMessage());
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissPDialog();
        ToastUtils.showToast(this, msg);
    }

    /*推送保存appToken等*/
    private void saveDeviceId(String userToken, String appToken) {
        Callback<SaveBean> callback = new Callback<SaveBean>() {
            @Override
            public void onResponse(Call<SaveBean> call, Response<SaveBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    SaveBean responses = response.body();
                    if (responses.getCode() == 200) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveBean> call, Throwable t) {
                if (!TextUtils.isEmpty(t.getMessage().toLowerCase())) {
                    ToastUtils.showToast(LoginActivity.this, t.getMessage());
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("tokenType", String.valueOf(1));
        map.put("appToken", appToken);
        Api.ApiFactory.createApi().onSaveDeviceId(map).enqueue(callback);
    }

    /**
     * 第三方登录
     */

    private void thirdLogin(String openid, String iconurl, String name) {
        Callback<ThirdLoginBean> callback = new Callback<ThirdLoginBean>() {
            @Override
            public void onResponse(Call<ThirdLoginBean> call, Response<ThirdLoginBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    ThirdLoginBean responses = response.body();
                    if (responses.getCode() == 200) {
                        String userToken = responses.getResponse().getUserTokenStr();
                        PreferenceUtils.setString(LoginActivity.this, "userToken", userToken);
                        saveDeviceId(userToken, PreferenceUtils.getString(LoginActivity.this, "regId", ""));
                        Intent intents = new Intent("action_recommend_fragment");
                        sendBroadcast(intents);
                    }
                }
            }

            @Override
            public void onFailure(Call<ThirdLoginBean> call, Throwable t) {
                ToastUtils.showToast(LoginActivity.this, t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("openId", openid);
        map.put("headImg", iconurl);
        map.put("nickName", name);
        Api.ApiFactory.createApi().onThirdLogin(map).enqueue(callback);
    }

    /**
     * 授权回调
     */
    UMAuthListener authListeners = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showPDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            dismissPDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dismissPDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissPDialog();
        }
    };

    /**
     * 授权回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showPDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            thirdLogin(map.get("openid"), map.get("iconurl"), map.get("name"));
            dismissPDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The error path toasts the platform's message; cancel only closes the dialog.
            ToastUtils.showToast(LoginActivity.this, throwable.getMessage());
            dismissPDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissPDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so that pending authorisation callbacks on
        // authListener can be delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI after the base teardown has run.
        UMShareAPI.get(this).release();
    }
}
