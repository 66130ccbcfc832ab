/*
 * Lets a user reset a forgotten password in two steps: asking the server to text a code to the
 * phone number, then sending the number, code and new password to the presenter. getSendCode calls
 * the API directly and keeps the jobName from a successful reply, and submit later hands that
 * jobName to the presenter along with the form values. The presenter reports back through
 * onResponse or onFailure, which close the progress dialog that submit opened. A watcher on the
 * phone box enables the countdown button and swaps the confirm button's background as the number's
 * length changes.
 */
package com.zenlevio.video.ui.activity;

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
import com.zenlevio.video.model.ForgetPwdBean;
import com.zenlevio.video.model.SendCodeBean;
import com.zenlevio.video.presenter.ForgetPwdCotract;
import com.zenlevio.video.presenter.ForgetPwdLogicImpl;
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

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdCotract.NetworkView {


    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.phone_num)
    ClearEditText mPhoneNum;
    @Bind(R.id.edit_code)
    EditText mEditCode;
    @Bind(R.id.countdown_time)
    CountdownButton mCountdownTime;
    @Bind(R.id.edit_pwd)
    ClearEditText mEditPwd;
    @Bind(R.id.sure_revise)
    TextView mSureRevise;
    /**
     * Rewritten on every edit of the phone box. getSendCode and submit read the box again
     * into their own local phone.
     */
    private String phone;
    /**
     * True only while the phone box holds exactly 11 characters; it decides whether the countdown
     * button is enabled.
     */
    private boolean registerTimerStatus;
    /**
     * Stays null until a send-code reply with code 200 arrives, and each later successful reply
     * overwrites it; submit passes whatever it holds at that moment.
     */
    private String jobName;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("忘记密码");
        mPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                phone = mPhoneNum.getText().toString();
                // The length here is taken on the untrimmed text, while getSendCode and
                // submit trim first, so surrounding spaces count here but not there.
                registerTimerStatus = !TextUtils.isEmpty(phone) && phone.length() == 11;
                mCountdownTime.setEnabled(registerTimerStatus);
                if(registerTimerStatus){
                    // Only the background changes here; the confirm button stays clickable, and
                    // submit runs its own checks.
                    mSureRevise.setBackground(getResources().getDrawable(R.drawable.common_box));
                }else{
                    mSureRevise.setBackground(getResources().getDrawable(R.drawable.login_box));
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics library can time each visit to
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.image_goback, R.id.countdown_time, R.id.sure_revise})
    public void onClick(View view) {
        // The view binder gives each of these ids a debounced listener, so quick repeated taps on
        // the same button are dropped before they reach this switch.
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.countdown_time:
                getSendCode();
                break;
            case R.id.sure_revise:
                submit();
                break;
        }
    }

    @Override
    public void onResponse(ForgetPwdBean responce) {
        // The dialog is shown in submit before the request, so it is closed first on every
        // reply, whatever the result.
        dismissPDialog();
        if (!TextUtils.isEmpty(responce.toString())) {
            if (responce.getCode() == 200) {
                ToastUtils.showToast(this, responce.getResponse());
                finish();
            } else {
                // String concatenation turns a null error message into the text "null" rather than
                // failing.
                ToastUtils.showToast(this, "" + responce.getErrorMessage());
            }

        }
    }

    @Override
    public void onFailure(String msg) {
        dismissPDialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected Class getLogicClazz() {
        return ForgetPwdCotract.class;
    }

    private void getSendCode() {
        // The number is trimmed before it is checked, so it passes when it is exactly 11
        // characters long once surrounding spaces are removed.
        final String phone = mPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(ForgetPwdActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (phone.length() != 11) {
                Toast.makeText(ForgetPwdActivity.this, "请检查手机号是否正确", Toast.LENGTH_SHORT).show();

            } else {
                // On success the callback only records jobName, and otherwise it toasts the
                // server's error; it does not touch the countdown button.
                Callback<SendCodeBean> callback = new Callback<SendCodeBean>() {
                    @Override
                    public void onResponse(Call<SendCodeBean> call, Response<SendCodeBean> response) {
                        if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                            SendCodeBean mSendCodeBean = response.body();
                            if(mSendCodeBean.getCode() == 200){
                                jobName = response.body().getResponse().getJobName();

                            }else{
                                ToastUtils.showToast(ForgetPwdActivity.this, "" + mSendCodeBean.getErrorMessage());

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SendCodeBean> call, Throwable t) {
                        Toast.makeText(ForgetPwdActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                };
                Map<String, String> maps = new HashMap<>();
                maps.put("phone", phone);
                maps.put("type",String.valueOf(1));
                Api.ApiFactory.createApi().onSendCode(maps).enqueue(callback);
            }
        }

    }

    private void submit() {
        String phone = mPhoneNum.getText().toString().trim();
        String code = mEditCode.getText().toString().trim();
        String password = mEditPwd.getText().toString().trim();
        // Only emptiness is checked here, not the 11-character length that getSendCode requires.
        // The checks stop at the first empty field, in the order phone, code, password.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(ForgetPwdActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(ForgetPwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(ForgetPwdActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // The cast assumes mPresenter is a ForgetPwdLogicImpl, and jobName may still be null
            // if no code request has succeeded.
            showPDialog();
            ((ForgetPwdLogicImpl) mPresenter).onForgetPassword(phone,code,password,jobName);
        }

    }

}
