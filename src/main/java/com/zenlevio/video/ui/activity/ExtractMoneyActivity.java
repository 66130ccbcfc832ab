/*
 * Withdrawal form in which the user enters an Alipay account and an amount. On confirm, the amount
 * is checked against the balance passed in the money extra and against a minimum of 50. A valid
 * request goes to the presenter with the stored user token while a progress dialog is shown. The
 * result comes back through the NetworkView callbacks: onResponse turns result codes into messages
 * and closes on success, and onFailure shows a dialog. The confirm button's background follows
 * whether the account field is filled.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.model.PickUpMoneyBean;
import com.zenlevio.video.presenter.PickUpMoneyContract;
import com.zenlevio.video.presenter.PickUpMoneyLogicImpl;
import com.zenlevio.video.presenter.SimpleTextWatcher;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.ui.SweetsAlertDialog;
import com.umeng.analytics.MobclickAgent;

public class ExtractMoneyActivity extends BaseMiniActivity implements PickUpMoneyContract.NetworkView {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.et_alipay_account)
    EditText mEtAlipayAccount;
    @Bind(R.id.et_extract_money)
    EditText mEtExtractMoney;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    @Bind(R.id.text_balance)
    TextView mTextBalance;

    /**
     * balance keeps the raw intent string and is parsed on each confirm; a missing extra makes the
     * label read "null".
     */
    private String userToken, balance;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_extract_money;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("提现");
        userToken = PreferenceUtils.getString(this, "userToken");
        balance = getIntent().getStringExtra("money");
        mTextBalance.setText("账户余额" + balance + "元");

        // Only the account field changes the button's look; the amount field has no watcher, so
        // the button can look active while no amount is entered.
        mEtAlipayAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String account = mEtAlipayAccount.getText().toString();
                if (!TextUtils.isEmpty(account)) {
                    mTvSure.setBackground(getResources().getDrawable(R.drawable.common_box));
                } else {
                    mTvSure.setBackground(getResources().getDrawable(R.drawable.login_box));
                }

            }
        });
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

    @OnClick({R.id.image_goback, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.tv_sure:
                // Checks run in this order: empty account, empty amount, over balance, under 50.
                // With a balance of 120, entering 130 fails the balance check and 30 fails the
                // minimum. With a balance under 50, every amount fails one of the two. A lone
                // decimal point counts as an empty amount.
                if (TextUtils.isEmpty(mEtAlipayAccount.getText().toString())) {
                    ToastUtils.showToast(this, "请输入您的支付宝账号");
                } else if (TextUtils.isEmpty(mEtExtractMoney.getText().toString().replace(".", ""))) {
                    ToastUtils.showToast(this, "请输入提现金额");
                } else if (Double.parseDouble(mEtExtractMoney.getText().toString())>Double.parseDouble(balance)) {
                    ToastUtils.showToast(this, "提现金额不能大于余额");
                } else if (Double.parseDouble(mEtExtractMoney.getText().toString())<50) {
                    ToastUtils.showToast(this, "提现金额不能小于50元");
                } else {
                    // Both onResponse and onFailure dismiss this dialog, so each request must end
                    // in one of them.
                    showPDialog();
                    ((PickUpMoneyLogicImpl) mPresenter).onLoadNetworkData(userToken, mEtAlipayAccount.getText().toString(), mEtExtractMoney.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onResponse(PickUpMoneyBean responce) {
        dismissPDialog();
        // On 200 the server's response text is shown and the screen closes. Code 52 also removes
        // the stored token. Any other code gets no message and leaves the form open.
        if (responce.getCode() == 200) {
            ToastUtils.showToast(this, responce.getResponse());
            finish();
        } else if (responce.getCode() == 51) {
            ToastUtils.showToast(this, "您还没有登录");
        } else if (responce.getCode() == 52) {
            PreferenceUtils.remove(this, "userToken");
            ToastUtils.showToast(this, "登录过期，请重新登录");
        } else if (responce.getCode() == 53) {
            ToastUtils.showToast(this, "用户不存在");
        } else if (responce.getCode() == 54) {
            ToastUtils.showToast(this, "账户已停用");
        }
    }

    @Override
    public void onFailure(String message) {
        dismissPDialog();
        // The dialog cannot be cancelled, so the user has to press the button, whose handler does
        // nothing more.
        new SweetsAlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new SweetsAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                    }
                }).show();
    }

    @Override
    protected Class getLogicClazz() {
        return PickUpMoneyContract.class;
    }
}
