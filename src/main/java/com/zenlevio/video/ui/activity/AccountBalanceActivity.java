/*
 * Shows the user's account balance and links to the recharge, withdrawal and bill list screens.
 * Setup reads the saved user token, sets the title texts, and fetches the balance. onResume
 * fetches again each time the activity resumes, so the shown figure is refreshed after returning
 * from another screen. getAccountBalance enqueues a request with the token. On code 200 it stores
 * the figure in money, which is later handed to ExtractMoneyActivity, and displays it. Codes 51 to
 * 54 show a toast instead. A progress dialog is shown before each fetch and closed in both
 * callbacks.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.MineAccountBean;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountBalanceActivity extends BaseMiniActivity {


    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.titles_name)
    ColorTextView mTitlesName;
    @Bind(R.id.text_right)
    TextView mTextRight;
    @Bind(R.id.text_recharge)
    TextView mTextRecharge;
    @Bind(R.id.extract_money)
    TextView mExtractMoney;
    @Bind(R.id.account_balance)
    TextView mAccountBalance;

    /**
     * Read once during setup, and an empty string when no token is saved.
     */
    private String userToken;
    /**
     * Null until the first reply with code 200. It holds the balance as text.
     */
    private String money;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account_balance;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitlesName.setText("账户余额");
        mTextRight.setText("账单记录");
        userToken = PreferenceUtils.getString(this, "userToken", "");
        // The dialog stays up until the callback dismisses it.
        showPDialog();
        getAccountBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume shows the dialog and starts another fetch.
        showPDialog();
        getAccountBalance();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * These four ids match the views the binder attaches listeners to.
     */
    @OnClick({R.id.text_recharge, R.id.extract_money, R.id.image_goback, R.id.text_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.extract_money:
                Intent intent=new Intent(this,ExtractMoneyActivity.class);
                // If no successful reply has arrived yet, the extra is null.
                intent.putExtra("money",money);
                startActivity(intent);
                break;
            case R.id.image_goback:
                finish();
                break;
            case R.id.text_right:
                startActivity(new Intent(this, BillListActivity.class));
                break;
        }
    }

    private void getAccountBalance() {
        Callback<MineAccountBean> callback=new Callback<MineAccountBean>() {
            @Override
            public void onResponse(Call<MineAccountBean> call, Response<MineAccountBean> response) {
                // The dialog is closed first so it disappears whatever code comes back.
                dismissPDialog();
                if (response.body()!=null) {
                    // A null body or a code outside 200 and 51 to 54 only closes the dialog and
                    // leaves the display unchanged.
                    if (response.body().getCode()== 200) {
                        MineAccountBean.ResponseBean responses = response.body().getResponse();
                        // Concatenating with "" turns whatever getMoney returns into its string
                        // form, which is both displayed and kept for the withdrawal screen.
                        money = "" + responses.getMoney();
                        mAccountBalance.setText(money);
                    } else if (response.body().getCode()== 51) {
                        ToastUtils.showToast(AccountBalanceActivity.this, "您还没有登录");
                    } else if (response.body().getCode()== 52) {
                        // Removing the saved token means the next read of "userToken" falls back
                        // to the empty default.
                        PreferenceUtils.remove(AccountBalanceActivity.this, "userToken");
                        ToastUtils.showToast(AccountBalanceActivity.this, "登录过期，请重新登录");
                    } else if (response.body().getCode()== 53) {
                        ToastUtils.showToast(AccountBalanceActivity.this, "用户不存在");
                    } else if (response.body().getCode()== 54) {
                        ToastUtils.showToast(AccountBalanceActivity.this, "账户已停用");
                    }
                }
            }

            @Override
            public void onFailure(Call<MineAccountBean> call, Throwable t) {
                dismissPDialog();
                // The toast shows the throwable's message, which may be null.
                ToastUtils.showToast(AccountBalanceActivity.this, t.getMessage());
            }
        };
        // The token is the request's only argument.
        Api.ApiFactory.createApi().mineAccount(userToken).enqueue(callback);
    }
}
