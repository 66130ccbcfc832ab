/*
 * Registration screen that collects a phone number, an SMS code, a password and an optional
 * invitation code. A watcher on the phone field enables the send-code button only while the text
 * is exactly 11 characters long. getSendCode calls the API directly with type 0 and stores the
 * jobName from a successful reply. submit later hands that jobName to the presenter's onRegister.
 * The presenter reports back through onResponse or onFailure, and both close the progress dialog
 * that submit opened. A successful registration closes this screen and the existing login screen,
 * then starts a new LoginActivity.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.RegisterBean;
import com.zenlevio.video.model.SendCodeBean;
import com.zenlevio.video.presenter.RegisterContract;
import com.zenlevio.video.presenter.RegisterLogicImpl;
import com.zenlevio.video.presenter.SimpleTextWatcher;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.ClearEditText;
import com.zenlevio.video.widget.CountdownButton;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity implements RegisterContract.NetworkView {
    @Bind(R.id.text_register)
    TextView mTextRegister;
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.edit_phone)
    ClearEditText mEditPhone;
    @Bind(R.id.edit_code)
    EditText mEditCode;
    @Bind(R.id.edit_pwd)
    ClearEditText mEditPwd;
    @Bind(R.id.invation)
    ClearEditText invation;
    @Bind(R.id.sendCode)
    CountdownButton mSendCode;
    @Bind(R.id.text_rule)
    TextView mTextRule;
    /**
     * Set only when a send-code reply has code 200. Until then it stays null, and submit passes it
     * to onRegister as it is.
     */
    private String jobName;

    /**
     * Holds the untrimmed phone text from the watcher. getSendCode and submit ignore it and read
     * and trim the field themselves.
     */
    private String phone;

    private boolean registerTimerStatus;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("注册");
        mEditPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                phone = mEditPhone.getText().toString();

                // For "12345678901" this is true. " 1234567890", with a leading space, is also 11
                // characters and gives true, but getSendCode trims it to 10 characters and rejects
                // it.
                registerTimerStatus = !TextUtils.isEmpty(phone) && phone.length() == 11;

                mSendCode.setEnabled(registerTimerStatus);
                // Only the register button's background changes. The button still accepts clicks,
                // and submit does its own checks.
                if (registerTimerStatus) {
                    mTextRegister.setBackground(getResources().getDrawable(R.drawable.common_box));
                } else {
                    mTextRegister.setBackground(getResources().getDrawable(R.drawable.login_box));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page resume to the analytics SDK. It is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * One handler serves all four clickable views and branches on the view id. These are the same
     * ids the ViewBinder wires to onClick.
     */
    @OnClick({R.id.sendCode, R.id.text_register, R.id.text_rule,R.id.image_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendCode:
                getSendCode();
                break;
            case R.id.text_register:
                submit();
                break;

            case R.id.text_rule:
                startActivity(new Intent(this, UseRuleActivity.class));
                break;
            case R.id.image_goback:
                finish();
                break;
        }
    }

    private void submit() {
        // Every value is read fresh and trimmed, so surrounding spaces never reach the request.
        String phone = mEditPhone.getText().toString().trim();
        String code = mEditCode.getText().toString().trim();
        String password = mEditPwd.getText().toString().trim();
        String invations = invation.getText().toString().trim();
        // Checks run in the order phone, code, password and stop at the first empty one. The
        // invitation code may be empty, and the phone length is not checked here.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // mPresenter is cast to RegisterLogicImpl, so the presenter must be that class. The
            // dialog stays open until onResponse or onFailure dismisses it.
            showPDialog();
            ((RegisterLogicImpl) mPresenter).onRegister(phone, code, password, jobName,invations);
        }
    }


    @Override
    public void onResponse(RegisterBean responce) {
        // The dialog is dismissed only when responce.toString() is non-empty. A code other than
        // 200 then closes the dialog and shows no message.
        if (!TextUtils.isEmpty(responce.toString())) {
            dismissPDialog();
            if (responce.getCode() == 200) {
                Toast.makeText(this, "恭喜您注册成功啦！", Toast.LENGTH_SHORT).show();
                // LoginActivity.instance is a static reference to the earlier login screen.
                // Finishing it and then starting a new LoginActivity returns the user to a newly
                // created login screen.
                LoginActivity.instance.finish();
                finish();
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Closes the progress dialog opened by submit before showing the presenter's message.
        dismissPDialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected Class getLogicClazz() {
        return RegisterContract.class;
    }

    /**
     * Checks the trimmed phone number, then asks for a registration code through Retrofit directly
     * rather than through the presenter. Unlike submit, it opens no progress dialog.
     */
    private void getSendCode() {
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(this, "请检查手机号是否正确", Toast.LENGTH_SHORT).show();
        } else {
            Callback<SendCodeBean> callback = new Callback<SendCodeBean>() {
                @Override
                public void onResponse(Call<SendCodeBean> call, Response<SendCodeBean> response) {
                    // A null body, or one whose toString is empty, is ignored and nothing is
                    // shown.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                        SendCodeBean sendCodeBean = response.body();
                        if (sendCodeBean.getCode() == 200) {
                            // This jobName is what submit later sends along with the registration.
                            jobName = sendCodeBean.getResponse().getJobName();
                        } else {
                            ToastUtils.showToast(RegisterActivity.this,
                                    "" + sendCodeBean.getErrorMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SendCodeBean> call, Throwable t) {
                    // Transport failures, such as no network, show the throwable's message.
                    Toast.makeText(RegisterActivity.this, t.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                }
            };
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            // Type 0 requests a registration code. The password-change screen sends 1 to the same
            // endpoint.
            map.put("type", String.valueOf(0));//0:注册 1:修改密码

            // Retrofit runs the call in the background and, on Android, delivers the callbacks on
            // the main thread, so they can update jobName and show toasts.
            Api.ApiFactory.createApi().onSendCode(map).enqueue(callback);
        }
    }
}
