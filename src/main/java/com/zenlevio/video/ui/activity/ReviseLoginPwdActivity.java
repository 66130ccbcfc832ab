/*
 * Password-change screen that takes a phone number, an SMS code and a new password. A watcher on
 * the phone field enables the countdown button only while the text has 11 characters. getSendCode
 * requests a type 1 code and keeps the jobName from a successful reply, and submit passes it to
 * the presenter's onRevisePassword. onResponse maps result code 200 and codes 51 to 54 to
 * messages. Code 200 closes the screen, and code 52 also clears the stored userToken. onFailure
 * shows a non-cancelable alert instead of a toast.
 */
package com.zenlevio.video.ui.activity;

import android.app.Dialog;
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

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.ForgetPwdBean;
import com.zenlevio.video.model.SendCodeBean;
import com.zenlevio.video.presenter.RevisePasswordContract;
import com.zenlevio.video.presenter.RevisePasswordLogicImpl;
import com.zenlevio.video.presenter.SimpleTextWatcher;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.ClearEditText;
import com.zenlevio.video.widget.CountdownButton;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.ui.SweetsAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviseLoginPwdActivity extends BaseMiniActivity
    implements RevisePasswordContract.NetworkView {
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
     * Filled by a type 1 code reply with code 200 and passed to onRevisePassword. It stays null
     * until such a reply arrives.
     */
    private String jobName;
    private String phone;
    private boolean registerTimerStatus;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_revise_login_pwd;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("修改密码");
        mPhoneNum.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // This reads the untrimmed text, unlike getSendCode and submit, which trim
                // it.
                phone = mPhoneNum.getText().toString();

                // An empty field gives false and disables the countdown button. "12345678901"
                // gives true.
                registerTimerStatus = !TextUtils.isEmpty(phone) && phone.length() == 11;

                mCountdownTime.setEnabled(registerTimerStatus);
                // Only the confirm button's background changes. Its click still runs submit.
                if (registerTimerStatus) {
                    mSureRevise.setBackground(getResources().getDrawable(R.drawable.common_box));
                } else {
                    mSureRevise.setBackground(getResources().getDrawable(R.drawable.login_box));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page resume to the analytics SDK, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The ViewBinder wires these three ids to this method, so each case must match one of them.
     */
    @OnClick({ R.id.countdown_time, R.id.image_goback, R.id.sure_revise })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.countdown_time:
                // getSendCode opens the progress dialog once the phone number passes its checks.
                getSendCode();
                break;
            case R.id.sure_revise:
                submit();
                break;
        }
    }

    /**
     * The dialog is dismissed before anything is checked, so every presenter result ends the wait.
     */
    @Override
    public void onResponse(ForgetPwdBean responce) {
        dismissPDialog();
        // Only code 200 closes the screen. Codes outside 200 and 51 to 54 show nothing.
        if (!TextUtils.isEmpty(responce.toString())) {
            if (responce.getCode() == 200) {
                ToastUtils.showToast(this, "修改成功");
                finish();
            } else if (responce.getCode() == 51) {
                ToastUtils.showToast(this, "您还没有登录");
            } else if (responce.getCode() == 52) {
                // Removes the saved userToken preference before asking the user to log in again.
                // This screen stays open.
                PreferenceUtils.remove(this, "userToken");
                ToastUtils.showToast(this, "登录过期，请重新登录");
            } else if (responce.getCode() == 53) {
                ToastUtils.showToast(this, "用户不存在");
            } else if (responce.getCode() == 54) {
                ToastUtils.showToast(this, "账户已停用");
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissPDialog();
        // setCancelable(false) means the alert cannot be dismissed by tapping outside it. The
        // positive button's listener does nothing further.
        new SweetsAlertDialog.Builder(this).setTitle("提示").setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("确定", new SweetsAlertDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog paramDialog, int paramInt) {
                }
            }).show();
    }

    @Override
    protected Class getLogicClazz() {
        return RevisePasswordContract.class;
    }

    /**
     * Applies the same phone checks as the registration screen. Here, though, a progress dialog is
     * opened before the request.
     */
    private void getSendCode() {
        String phone = mPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号");
        } else if (phone.length() != 11) {
            Toast.makeText(this, "请检查手机号是否正确", Toast.LENGTH_SHORT).show();
        } else {
            showPDialog();
            Callback<SendCodeBean> callback = new Callback<SendCodeBean>() {
                @Override
                public void onResponse(Call<SendCodeBean> call,
                    Response<SendCodeBean> response) {
                    // Both callbacks close the progress dialog opened above.
                    dismissPDialog();
                    // After the dialog closes, a null body or one with an empty toString is
                    // ignored.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                        SendCodeBean sendCodeBean = response.body();
                        if (sendCodeBean.getCode() == 200) {
                            // response.body() returns the same object as sendCodeBean. Its jobName
                            // is kept for submit.
                            jobName = response.body().getResponse().getJobName();
                        } else {
                            ToastUtils.showToast(ReviseLoginPwdActivity.this,
                                "" + sendCodeBean.getErrorMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SendCodeBean> call, Throwable t) {
                    dismissPDialog();
                    ToastUtils.showToast(ReviseLoginPwdActivity.this, t.getMessage());
                }
            };
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            // Type 1 requests a password-change code rather than a registration code.
            map.put("type", String.valueOf(1));//0:注册 1:修改密码

            // Retrofit runs the call in the background and, on Android, delivers the callbacks on
            // the main thread.
            Api.ApiFactory.createApi().onSendCode(map).enqueue(callback);
        }
    }

    /**
     * All three fields are re-read and trimmed. Checks stop at the first empty field, and the
     * phone length is not checked here.
     */
    private void submit() {
        String phone = mPhoneNum.getText().toString().trim();
        String code = mEditCode.getText().toString().trim();
        String password = mEditPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // mPresenter is cast to RevisePasswordLogicImpl. The dialog stays open until
            // onResponse or onFailure closes it.
            showPDialog();
            ((RevisePasswordLogicImpl) mPresenter).onRevisePassword(phone, code, password, jobName);
        }
    }
}
