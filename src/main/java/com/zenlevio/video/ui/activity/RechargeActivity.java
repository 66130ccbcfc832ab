/*
 * Recharge screen where the user picks one of six fixed amounts and Alipay, then taps pay. That
 * tap requests an order from the server, hands the returned payment string to the Alipay SDK, and
 * reports the SDK outcome back to the server as order success or failure. The user token is read
 * from preferences once during initialization and passed to every request, while the account
 * balance is fetched again on each onResume. Selection state lives in price and the Alipay
 * checkbox; onViewClicked routes every tap by view id. The order number from the order response
 * travels into the Alipay callbacks for the follow-up report.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.MineAccountBean;
import com.zenlevio.video.model.OrderFailBean;
import com.zenlevio.video.model.OrderInfo;
import com.zenlevio.video.model.OrderSuccessBean;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeActivity extends BaseActivity {
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.title)
    ColorRelativeLayout mTitle;
    @Bind(R.id.tv_paice10)
    TextView mTvPaice10;
    @Bind(R.id.tv_yue)
    TextView tv_yue;
    @Bind(R.id.tv_10integral)
    TextView mTv10integral;
    @Bind(R.id.iv_10)
    ImageView mIv10;
    @Bind(R.id.rl_10)
    RelativeLayout mRl10;
    @Bind(R.id.tv_paice20)
    TextView mTvPaice20;
    @Bind(R.id.tv_20integral)
    TextView mTv20integral;
    @Bind(R.id.iv_20)
    ImageView mIv20;
    @Bind(R.id.rl_20)
    RelativeLayout mRl20;
    @Bind(R.id.tv_paice50)
    TextView mTvPaice50;
    @Bind(R.id.tv_50integral)
    TextView mTv50integral;
    @Bind(R.id.iv_50)
    ImageView mIv50;
    @Bind(R.id.rl_50)
    RelativeLayout mRl50;
    @Bind(R.id.tv_paice100)
    TextView mTvPaice100;
    @Bind(R.id.tv_100integral)
    TextView mTv100integral;
    @Bind(R.id.iv_100)
    ImageView mIv100;
    @Bind(R.id.rl_100)
    RelativeLayout mRl100;
    @Bind(R.id.tv_paice200)
    TextView mTvPaice200;
    @Bind(R.id.tv_200integral)
    TextView mTv200integral;
    @Bind(R.id.iv_200)
    ImageView mIv200;
    @Bind(R.id.rl_200)
    RelativeLayout mRl200;
    @Bind(R.id.tv_paice500)
    TextView mTvPaice500;
    @Bind(R.id.tv_500integral)
    TextView mTv500integral;
    @Bind(R.id.iv_500)
    ImageView mIv500;
    @Bind(R.id.rl_500)
    RelativeLayout mRl500;
    @Bind(R.id.wechat_icon)
    ImageView mWechatIcon;
    @Bind(R.id.cb_wechat)
    CheckBox mCbWechat;
    @Bind(R.id.rl_select_wx)
    RelativeLayout mRlSelectWx;
    @Bind(R.id.alipay_icon)
    ImageView mAlipayIcon;
    @Bind(R.id.cb_alipay)
    CheckBox mCbAlipay;
    @Bind(R.id.rl_select_ali)
    RelativeLayout mRlSelectAli;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.tv_pay_yue)
    TextView mTvPayYue;
    @Bind(R.id.tv_gopay)
    TextView mTvGopay;
    private boolean paySelect = true;
    /**
     * Selected amount, 0 until a tier row is tapped. The pay button refuses to proceed while it is
     * 0, and only 10, 20, 50, 100, 200 or 500 are ever assigned.
     */
    private int price = 0;
    /**
     * Read once at initialization. When the balance request gets code 52, the stored preference is
     * removed but this field keeps its earlier value while the activity lives.
     */
    private String userToken;
    /**
     * orderNum and body1 are filled from a successful order response just before doAlipay runs.
     */
    private String orderNum;
    private String body1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recharge;
    }

    /**
     * Runs against bound views, so it depends on the view fields already being set.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        mTitleName.setText("充值");
        userToken = PreferenceUtils.getString(this, "userToken");
        setIntegral();
        mCbAlipay.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

    }

    /**
     * Bonus labels are fixed text set once here and are not tied to the price values in
     * onViewClicked, so changing a tier means editing both places.
     */
    private void setIntegral() {
        mTv10integral.setText("赠送200积分");
        mTv20integral.setText("赠送200积分");
        mTv50integral.setText("赠送500积分");
        mTv100integral.setText("赠送1000积分");
        mTv200integral.setText("赠送2000积分");
        mTv500integral.setText("赠送5000积分");
    }

    /**
     * The analytics calls pair up between onResume and onPause. The balance request runs on every
     * resume, so the shown balance refreshes after returning from the payment flow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        getAccountBalance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.rl_10, R.id.rl_20, R.id.rl_50, R.id.rl_100, R.id.rl_200, R.id.rl_500, R.id.tv_gopay, R.id.rl_select_wx, R.id.rl_select_ali, R.id.image_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_10:
                // price is stored before showSelect because the pay branch later reads this field;
                // showSelect itself only updates visuals.
                price = 10;
                showSelect(price);
                break;
            case R.id.rl_20:
                price = 20;
                showSelect(price);
                break;
            case R.id.rl_50:
                price = 50;
                showSelect(price);
                break;
            case R.id.rl_100:
                price = 100;
                showSelect(price);
                break;
            case R.id.rl_200:
                price = 200;
                showSelect(price);
                break;
            case R.id.rl_500:
                price = 500;
                showSelect(price);
                break;
            case R.id.rl_select_wx:
                // The WeChat row only shows a toast and never checks mCbWechat, so Alipay is the
                // only method that can pass the pay check.
                ToastUtils.showToast(RechargeActivity.this, "功能暂未开通,敬请期待");
                break;
            case R.id.rl_select_ali:
                // Each tap on the Alipay row flips the checkbox, so two taps leave it as it
                // started.
                mCbAlipay.setChecked(!(mCbAlipay.isChecked()));
                break;
            case R.id.tv_gopay:

                // Checks run in order: amount, then method. For example, price 50 with Alipay
                // unchecked shows the method toast and sends no request.
                if (price == 0) {

                    ToastUtils.showToast(RechargeActivity.this, "请选择支付金额");
                } else if (mCbAlipay.isChecked()) {
                    // zhifuType 1 is the only payment type this screen ever sends.
                    getOrderInfo(userToken, price, 1);
                } else {
                    ToastUtils.showToast(RechargeActivity.this, "请选择支付方式");
                }
                break;
            case R.id.image_goback:
                finish();
                break;
        }
    }

    /**
     * Hides all six tier images, then shows the one matching price. For price 100 only mIv100 is
     * visible and the amount label reads 支付金额：100元. Any other value leaves all six hidden but
     * still rewrites the label.
     */
    private void showSelect(int price) {
        mIv10.setVisibility(View.GONE);
        mIv20.setVisibility(View.GONE);
        mIv50.setVisibility(View.GONE);
        mIv100.setVisibility(View.GONE);
        mIv200.setVisibility(View.GONE);
        mIv500.setVisibility(View.GONE);
        switch (price) {
            case 10:
                mIv10.setVisibility(View.VISIBLE);
                break;
            case 20:
                mIv20.setVisibility(View.VISIBLE);
                break;
            case 50:
                mIv50.setVisibility(View.VISIBLE);
                break;
            case 100:
                mIv100.setVisibility(View.VISIBLE);
                break;
            case 200:
                mIv200.setVisibility(View.VISIBLE);
                break;
            case 500:
                mIv500.setVisibility(View.VISIBLE);
                break;
        }
        mTvPayYue.setText("支付金额：" + price + "元");
    }

    /**
     * Asynchronous balance request. Code 200 writes the balance, and codes 51 to 54 each show a
     * toast. A null body or any other code changes nothing on screen.
     */
    private void getAccountBalance() {
        retrofit2.Callback<MineAccountBean> callback = new retrofit2.Callback<MineAccountBean>() {
            @Override
            public void onResponse(Call<MineAccountBean> call, Response<MineAccountBean> response) {
                dismissPDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        MineAccountBean.ResponseBean responses = response.body().getResponse();
                        // The money value is concatenated as is, so a balance of 12.5 shows as
                        // 12.5元.
                        String money = responses.getMoney() + "" + "元";
                        tv_yue.setText(money);
                    } else if (response.body().getCode() == 51) {
                        ToastUtils.showToast(RechargeActivity.this, "您还没有登录");
                    } else if (response.body().getCode() == 52) {
                        // Removing the stored token means a later start of this screen reads no
                        // saved token.
                        PreferenceUtils.remove(RechargeActivity.this, "userToken");
                        ToastUtils.showToast(RechargeActivity.this, "登录过期，请重新登录");
                    } else if (response.body().getCode() == 53) {
                        ToastUtils.showToast(RechargeActivity.this, "用户不存在");
                    } else if (response.body().getCode() == 54) {
                        ToastUtils.showToast(RechargeActivity.this, "账户已停用");
                    }
                }
            }

            @Override
            public void onFailure(Call<MineAccountBean> call, Throwable t) {
                dismissPDialog();
                // Transport failures such as no network surface only as the throwable's message.
                ToastUtils.showToast(RechargeActivity.this, t.getMessage());
            }
        };

        Api.ApiFactory.createApi().mineAccount(userToken).enqueue(callback);
    }

    /**
     * money is a double, so String.valueOf turns price 10 into "10.0" in the request body. The
     * call is asynchronous, and the order fields are filled only when its response arrives.
     */
    private void getOrderInfo(String userToken, double money, int zhifuType) {
        retrofit2.Callback<OrderInfo> callback = new retrofit2.Callback<OrderInfo>() {
            @Override
            public void onResponse(Call<OrderInfo> call, Response<OrderInfo> response) {
                // Any code other than 200 is dropped without a message, and payment starts only on
                // 200.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    OrderInfo body = response.body();
                    if (body.getCode() == 200) {
                        // The payment string and order number are kept in fields as well as passed
                        // on, so they outlive this callback.
                        body1 = body.getResponse().getBody();
                        orderNum = body.getResponse().getOrderNum();
                        doAlipay(body1, orderNum);
                    }
                }
            }


            @Override
            public void onFailure(Call<OrderInfo> call, Throwable t) {
                ToastUtils.showToast(RechargeActivity.this, t.getMessage());
            }
        };

        // Form values go to the server as strings keyed userToken, money and zhifuType.
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("money", String.valueOf(money));
        map.put("zhifuType", String.valueOf(zhifuType));

        Api.ApiFactory.createApi().onOrderInfo(map).enqueue(callback);
    }

    private static final int SDK_PAY_FLAG = 1;


    /**
     * Starts the Alipay payment with the string returned by the order request. The callbacks use
     * the orderNum parameter captured here and the userToken field. On success the order is
     * reported to the server before the toasts show, and the second toast shows whatever is stored
     * under the money preference key, or an empty string.
     */
    private void doAlipay(String pay_param, final String orderNum) {

        new Alipay(this, pay_param, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                onOrderSuccess(userToken, orderNum);
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                ToastUtils.showCenterToast(RechargeActivity.this, PreferenceUtils.getString(RechargeActivity.this, "money", ""));
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Every error code, including unlisted ones, reports the order as failed to the
                // server; only the toast text differs by code.
                switch (error_code) {
                    case 1:
                        onOrderFail(userToken, orderNum);
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        onOrderFail(userToken, orderNum);
                        Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        onOrderFail(userToken, orderNum);
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        onOrderFail(userToken, orderNum);
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                // Cancel, like onDealing, sends nothing to the server and only shows a toast.
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        }).doPay();
    }

    private void doWXPay(String pay_param) {
        String wx_appid = "wxXXXXXXX";
        WXPay.init(getApplicationContext(), wx_appid);
        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tells the server the order with this number was paid. A 200 reply triggers no further
     * action; only a transport failure is shown to the user.
     */
    private void onOrderSuccess(String userToken, String orderNumb) {
        retrofit2.Callback<OrderSuccessBean> callback = new retrofit2.Callback<OrderSuccessBean>() {
            @Override
            public void onResponse(Call<OrderSuccessBean> call, Response<OrderSuccessBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    OrderSuccessBean body = response.body();
                    if (body.getCode() == 200) {
                    }
                }
            }


            @Override
            public void onFailure(Call<OrderSuccessBean> call, Throwable t) {
                ToastUtils.showToast(RechargeActivity.this, t.getMessage());
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("orderNum", orderNumb);
        Api.ApiFactory.createApi().onOrderSuccess(map).enqueue(callback);
    }

    /**
     * Mirrors onOrderSuccess against the failure endpoint, with the same userToken and orderNum
     * form fields.
     */
    private void onOrderFail(String userToken, String orderNumb) {
        retrofit2.Callback<OrderFailBean> callback = new retrofit2.Callback<OrderFailBean>() {
            @Override
            public void onResponse(Call<OrderFailBean> call, Response<OrderFailBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    OrderFailBean body = response.body();
                    if (body.getCode() == 200) {
                    }
                }
            }


            @Override
            public void onFailure(Call<OrderFailBean> call, Throwable t) {
                ToastUtils.showToast(RechargeActivity.this, t.getMessage());
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("orderNum", orderNumb);
        Api.ApiFactory.createApi().onOrderFail(map).enqueue(callback);
    }
}
