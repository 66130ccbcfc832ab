/*
 * Binds a phone number to the logged-in account in two steps: the get-code button asks the server
 * to send a code to the typed number and keeps the jobName from the reply, then the confirm button
 * sends the saved user token, phone, that jobName and the typed code. The confirm button is
 * enabled only while the phone field holds 11 characters, and both steps check the input again
 * before calling the API. Replies that fail at the network level are ignored.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BaseModelBean;
import com.zenlevio.video.model.SendCodeBean;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.CountdownButton;
import com.zenlevio.video.widget.theme.ColorTextView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BindPhoneActivity extends BaseMiniActivity {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.cbtn_getCode)
    CountdownButton mCbtnGetCode;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.sure)
    TextView mSure;
    /**
     * Set only by a successful code request and read by bind(), which sends it with the code.
     */
    private String mJobName;

    @Override
    protected int getLayoutResource() {

        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        mTitleName.setText("绑定手机号");

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Exactly 11 characters enables confirm; 10 or 12 greys it out. Only the length is
                // checked, not the code field.
                if (s.length() == 11) {

                    mSure.setBackgroundResource(R.drawable.common_box);
                    mSure.setEnabled(true);

                } else {
                    mSure.setBackground(getResources().getDrawable(R.drawable.login_box));
                    mSure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.image_goback, R.id.cbtn_getCode, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;

            case R.id.cbtn_getCode:

                sendCode();
                break;
            case R.id.sure:

                bind();

                break;
        }
    }

    /**
     * @desc 绑定手机号码
     */
    private void bind() {

        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();

        // The length is checked again because the button state alone does not cover the code
        // field; with 11 digits and an empty code the user sees the empty-code toast.
        if (phone.length() != 11) {

            ToastUtils.showToast(this, "请输入正确的手机号");

        } else if (TextUtils.isEmpty(code)){

            ToastUtils.showToast(this, "验证码不能为空");

        } else {

            // Falls back to an empty string when no token is saved, and the request is still sent.
            String userToken = PreferenceUtils.getString(this, "userToken","");


            // mJobName is still null if no code request has succeeded.
            Api.ApiFactory.createApi().onChangePhone(userToken,phone,mJobName,code).
                    enqueue(new retrofit2.Callback<BaseModelBean>() {
                @Override
                public void onResponse(Call<BaseModelBean> call, Response<BaseModelBean> response) {

                    if (response.body()==null){
                        return;
                    }

                        if (response.body().getCode()==200){
                            // The success toast shows the number stored under "phone", not the one
                            // just typed; nothing here updates that stored value.
                            ToastUtils.showCenterToast(BindPhoneActivity.this,
                                    PreferenceUtils.getString(BindPhoneActivity.this, "phone", ""));
                        } else {
                            ToastUtils.showToast(BindPhoneActivity.this,response.body().getErrorMessage());
                        }

                }

                // Network failures end silently with no toast.
                @Override
                public void onFailure(Call<BaseModelBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phone = mEtPhone.getText().toString();
        // Empty and wrong-length input get separate messages; only an 11-character number reaches
        // the API.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号");
        } else if (phone.length() != 11) {
            ToastUtils.showToast(this, "请检查手机号是否正确");

        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("type", String.valueOf(1));
            Call<SendCodeBean> call = Api.ApiFactory.createApi().onSendCode(map);
            call.enqueue(new retrofit2.Callback<SendCodeBean>() {
                @Override
                public void onResponse(Call<SendCodeBean> call, Response<SendCodeBean> response) {
                    if (response.body() != null) {
                        SendCodeBean body = response.body();
                        if (body.getCode() == 200) {

                            // Each successful send replaces the jobName, so bind() pairs the code
                            // with the latest request.
                            mJobName = body.getResponse().getJobName();
                        } else {
                            // The empty-string prefix turns a null error message into the text
                            // "null".
                            ToastUtils.showToast(BindPhoneActivity.this, "" + body.getErrorMessage());

                        }
                    }
                }

                @Override
                public void onFailure(Call<SendCodeBean> call, Throwable t) {
                }
            });
        }
    }
}
