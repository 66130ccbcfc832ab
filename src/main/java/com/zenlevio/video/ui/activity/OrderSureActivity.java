/*
 * Shows an order confirmation page for one column, named by the columnId extra, and sends the
 * subscription request when the user pays. On resume it starts three independent requests: the
 * account balance, the column details through the presenter, which answers through onSuccese or
 * onFailure, and the user's points. The column details set the price and whether points can be
 * used, the balance sets money, and changePayState compares the two whenever either reply arrives.
 * Text typed into the points field updates the shown deduction and amount to pay, and
 * atonceSubscribe checks the points again before posting.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BestDetailBean;
import com.zenlevio.video.model.MineAccountBean;
import com.zenlevio.video.model.MyIntegral;
import com.zenlevio.video.model.SubSpecialColumnBean;
import com.zenlevio.video.presenter.SubSpecialColumnContract;
import com.zenlevio.video.presenter.SubSpecialColumnLogicImpl;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.circleimage.GlideRoundTransform;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderSureActivity extends BaseActivity implements SubSpecialColumnContract.SpecialColumnView {
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.image_order)
    ImageView mImageOrder;
    @Bind(R.id.title_order)
    TextView mTitleOrder;
    @Bind(R.id.con_order)
    TextView mConOrder;
    @Bind(R.id.sub_order)
    TextView mSubOrder;
    @Bind(R.id.price_order)
    TextView mPriceOrder;
    @Bind(R.id.current_mon)
    TextView mCurrentMon;
    @Bind(R.id.goRecharge)
    TextView mGoRecharge;
    @Bind(R.id.pay_money_order)
    TextView mPayMoneyOrder;
    @Bind(R.id.pay_mon_order)
    TextView mPayMonOrder;
    @Bind(R.id.toPay)
    TextView mToPay;
    @Bind(R.id.tv_poi)
    TextView mTvPoi;
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;
    @Bind(R.id.tv_current_jifen)
    TextView mTvCurrentJifen;
    @Bind(R.id.qwe)
    TextView mQwe;
    @Bind(R.id.invation)
    EditText mInvation;
    @Bind(R.id.tv_pricedixian)
    TextView mTvPricedixian;
    @Bind(R.id.tv_gone)
    TextView mTvGone;
    @Bind(R.id.ll_isGone)
    LinearLayout mLlIsGone;
    @Bind(R.id.rl_isGone)
    RelativeLayout rl_isGone;

    private String columnId;
    /**
     * 1 when the column lets points be used; set by onSuccese, it decides the visibility of
     * rl_isGone and whether atonceSubscribe checks the typed points.
     */
    private int mIsdixian;
    /**
     * Largest number of points usable for this column, as sent by the server; typed values above
     * it show mTvGone and are refused at payment.
     */
    private double mDixianMoney;
    private String userToken;
    private double mIntegral;
    /**
     * mIsMoney and mIsMinMoney are flags with 1 meaning yes; when mIsMinMoney is 1 the charged
     * price is mMinMoney, otherwise mMoney.
     */
    private int mIsMoney;
    private double mMoney;
    private int mIsMinMoney;
    private double mMinMoney;
    /**
     * Points sent with the subscribe request; only the checks in atonceSubscribe set it, so it
     * keeps its previous value, 0 at first, whenever those checks are skipped.
     */
    private int integral;
    @Bind(R.id.current_money)
    TextView mCurrentMoney;
    @Bind(R.id.pay_money)
    CheckBox pay_money;
    /**
     * Account balance. It stays 0.0 until the getAccountBalance reply arrives, which then updates
     * the pay button.
     */
    private double money;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_sure;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("确认订单");
        // columnId comes from the starting Intent and is reused by every request on this page;
        // onResume reads userToken again, so a token stored while the page was in the background
        // is used there.
        columnId = getIntent().getStringExtra("columnId");
        userToken = PreferenceUtils.getString(this, "userToken");
        getAccountBalance();
        initEvent();
    }

    private void initEvent() {
        mInvation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("TAG", "ss--" + s.toString());
                if (s.length() > 0) {
                    s.toString().trim();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TAG", "ss--" + s.toString());

                // Runs on every edit with the whole current text; an empty field resets the
                // deduction to 0 and the amount to pay to the full price.
                if (s.length() > 0) {
                    String cur = s.toString().trim();

                    // Read as a double, so a value past the int range becomes the largest int.
                    Integer integer = (int) Double.parseDouble(cur);
                    // Compared with the column's maximum usable points: with a maximum of 500,
                    // typing 600 shows mTvGone and typing 500 hides it.
                    if (integer > mDixianMoney) {
                        mTvGone.setVisibility(View.VISIBLE);
                    } else {
                        mTvGone.setVisibility(View.GONE);
                    }

                    // every 100 points are worth one unit of money
                    if (integer >= 100) {
                        // Integer division drops the remainder: 250 points give a deduction of 2,
                        // and with mMoney 10.0 the amount to pay shows ￥8.0.
                        mTvPricedixian.setText(String.valueOf(integer / 100));
                        // The amount to pay is rewritten only for paid columns, so for a free
                        // column mPayMonOrder keeps whatever text it had.
                        if (mIsMoney == 1) {
                            if (mIsMinMoney == 1) {
                                mPayMonOrder.setText("￥" + (mMinMoney - integer / 100));
                            } else {
                                mPayMonOrder.setText("￥" + (mMoney - integer/ 100));
                            }
                        }
                    } else {
                        mTvPricedixian.setText(String.valueOf(0));
                        if (mIsMoney == 1) {
                            if (mIsMinMoney == 1) {
                                mPayMonOrder.setText("￥" + (mMinMoney));
                            } else {
                                mPayMonOrder.setText("￥" + (mMoney));
                            }
                        }
                    }
                } else {
                    mTvPricedixian.setText(String.valueOf(0));
                    if (mIsMoney == 1) {
                        if (mIsMinMoney == 1) {
                            mPayMonOrder.setText("￥" + (mMinMoney));
                        } else {
                            mPayMonOrder.setText("￥" + (mMoney));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TAG", "ss--" + s.toString());
            }
        });
        // Checking the box shows mLlIsGone and unchecking hides it; the box changes nothing else
        // on this page.
        pay_money.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    mLlIsGone.setVisibility(View.GONE);
                } else {
                    mLlIsGone.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The progress dialog is closed by onSuccese or onFailure, the presenter's answers, not by
        // the balance or points replies.
        showPDialog();
        userToken = PreferenceUtils.getString(this, "userToken");
        getAccountBalance();
        ((SubSpecialColumnLogicImpl) mPresenter).onLoadNetData(columnId, userToken, 1);
        getInteagal();
    }

    /**
     * Loads the user's points for display only: mIntegral is shown in mTvCurrentJifen but is not
     * used by the checks before paying. A null body, a code other than 200 or a failed call leaves
     * the old value and text in place.
     */
    private void getInteagal() {
        Api.ApiFactory.createApi().getMyIntegral(PreferenceUtils.getString(this, "userToken", ""))
        .enqueue(new Callback<MyIntegral>() {
            @Override
            public void onResponse(Call<MyIntegral> call, Response<MyIntegral> response) {
                if (response.body() == null || response.body().getCode() != 200) {
                    return;
                } else {
                    MyIntegral.ResponseBean responseBean = response.body().getResponse();
                    mIntegral = responseBean.getMyIntegral().getIntegral();
                    mTvCurrentJifen.setText(String.valueOf(mIntegral));
                }
            }

            @Override
            public void onFailure(Call<MyIntegral> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The generated binder wires this one handler to the three ids; after recharging, onResume
     * reloads the balance when the user comes back to this page.
     */
    @OnClick({R.id.goRecharge, R.id.toPay, R.id.image_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goRecharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.toPay:
                // Uses the userToken and columnId fields as last loaded; the point checks and the
                // request itself are in atonceSubscribe.
                atonceSubscribe(userToken, columnId, 1);
                break;
            case R.id.image_goback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccese(BestDetailBean detailBean) {
        dismissPDialog();
        // Only code 200 fills the page; codes 51 to 54 show a message, 52 also removing the stored
        // token, and any other code is ignored.
        if (detailBean.getCode() == 200) {
            BestDetailBean.ResponseBean response = detailBean.getResponse();
            Glide.with(this).load(response.getImgUrl()).transform(new GlideRoundTransform(this, 5)).into(mImageOrder);
            mTitleOrder.setText(response.getName());
            mConOrder.setText(response.getDetail());
            mSubOrder.setText("已订阅 " + response.getNum());
            mIsMoney = response.getIsMoney();
            // For a paid column the shown price and the amount to pay start equal, before any
            // points are typed; changePayState then compares that price with the balance known so
            // far, which may still be 0.0.
            if (mIsMoney == 1) {
                mIsMinMoney = response.getIsMinMoney();
                if (mIsMinMoney == 1) {
                    mMinMoney = response.getMinMoney();
                    mPriceOrder.setText("￥" + mMinMoney);
                    mPayMonOrder.setText("￥" + mMinMoney);
                    changePayState();
                } else {
                    mMoney = response.getMoney();
                    mPriceOrder.setText("￥" + mMoney);
                    mPayMonOrder.setText("￥" + mMoney);
                    changePayState();
                }
            }
            mIsdixian = response.getIsdixian();
            if (mIsdixian == 1) {
                rl_isGone.setVisibility(View.VISIBLE);
            } else {
                rl_isGone.setVisibility(View.GONE);
            }
            mDixianMoney = response.getDixianMoney();
            // The cast drops the fraction, so a maximum of 500.0 reads as 500 points.
            mTvJifen.setText("使用积分抵现 本专栏最多可用" + String.valueOf((((int) mDixianMoney) + "积分")));
        } else if (detailBean.getCode() == 51) {
            ToastUtils.showToast(this, "您还没有登录");
        } else if (detailBean.getCode() == 52) {
            PreferenceUtils.remove(this, "userToken");
            ToastUtils.showToast(this, "登录过期，请重新登录");
        } else if (detailBean.getCode() == 53) {
            ToastUtils.showToast(this, "用户不存在");
        } else if (detailBean.getCode() == 54) {
            ToastUtils.showToast(this, "账户已停用");
        }
    }


    /**
     * The button is disabled and grey when the charged price (the minimum price when isMinMoney is
     * 1) exceeds the balance, and green otherwise. The balance reply runs it again.
     */
    private void changePayState() {
        if ((mIsMinMoney == 1 ? mMinMoney : mMoney) > money) {
            mToPay.setEnabled(false);
            mToPay.setBackgroundColor(Color.parseColor("#adadad"));
        } else {
            mToPay.setEnabled(true);
            mToPay.setBackgroundColor(Color.parseColor("#39D167"));
        }
    }

    @Override
    public void onFailure(String msg) {
        // Closes the dialog opened in onResume and shows the presenter's message.
        dismissPDialog();

        ToastUtils.showToast(this, msg);
    }

    @Override
    protected Class getLogicClazz() {
        return SubSpecialColumnContract.class;
    }

    /**
     * Posts the subscription. When points are offered, the typed amount must pass both checks
     * first; a failed check shows a toast and sends nothing. On a 200 reply the page returns
     * result code 4 with the extra success to its caller and closes; any other reply, and a failed
     * call, leaves the page open.
     */
    private void atonceSubscribe(String userToken, String columnId, int flag) {
        Callback<SubSpecialColumnBean> callback = new Callback<SubSpecialColumnBean>() {
            @Override
            public void onResponse(Call<SubSpecialColumnBean> call, Response<SubSpecialColumnBean> mResponse) {
                if (mResponse.body() != null && !TextUtils.isEmpty(mResponse.body().toString())) {
                    SubSpecialColumnBean body = mResponse.body();
                    if (body.getCode() == 200) {
                        ToastUtils.showToast(OrderSureActivity.this, "订阅成功");
                        Intent i = new Intent();
                        i.putExtra("success", "已订阅");
                        setResult(4, i);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<SubSpecialColumnBean> call, Throwable t) {
                Log.e("TAG", "t..." + t.getMessage());
            }
        };
        if (mIsdixian == 1){
            String invation = mInvation.getText().toString();
            // An empty field counts as 0: no points, the full price is paid.
            if (invation.equals("")){
                invation= "0";
            }
            integral = (int) Double.parseDouble(invation);
            // Points must be a multiple of 100, for example 0, 100, 200 or 300.
            if (integral < 0 || integral % 100 != 0) {
                ToastUtils.showToast(this, "使用积分必须为100整数");
                return;
            }
            // With a maximum of 500, typing 600 passes the multiple-of-100 check but is refused
            // here.
            if (integral > mDixianMoney) {
                ToastUtils.showToast(this, "超出最多可用积分");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("columnId", columnId);
        // flag goes as a string while integral goes as a boxed int; with points off, integral is
        // whatever the field last held.
        map.put("flag", String.valueOf(flag));
        map.put("integral", integral);
        Api.ApiFactory.createApi().subSpecialColumn(map).enqueue(callback);
    }
    private void getAccountBalance() {
        Callback<MineAccountBean> callback = new Callback<MineAccountBean>() {
            @Override
            public void onResponse(Call<MineAccountBean> call, Response<MineAccountBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    MineAccountBean.ResponseBean responses = response.body().getResponse();
                    money = responses.getMoney();
                    mCurrentMon.setText("￥" + money);
                    // Rechecks the button only for paid columns; if the column details have not
                    // arrived yet, mIsMoney is still 0 and onSuccese does the check later with
                    // this balance.
                    if (mIsMoney == 1) {
                        changePayState();
                    }
                } else {
                    ToastUtils.showToast(OrderSureActivity.this, "" + response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<MineAccountBean> call, Throwable t) {
                ToastUtils.showToast(OrderSureActivity.this, t.getMessage());
            }
        };
        Api.ApiFactory.createApi().mineAccount(userToken).enqueue(callback);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
