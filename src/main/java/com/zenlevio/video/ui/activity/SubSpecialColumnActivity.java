/*
 * Shows one subscription column, identified by the columnId extra, and lets the user subscribe,
 * unsubscribe or open its content. Each onResume reads the stored token and asks the presenter to
 * load details; the presenter answers through onSuccese or onFailure, and a 200 answer fills the
 * views and keeps the payload in mResponse and its type in mType. Clicks reach onClick through the
 * generated view binder: the subscribe button uses mResponse and the button label to choose the
 * order screen, the login screen or a direct request, and the entry text calls comeTopic, which
 * uses mType to pick the video or audio screen. A successful subscribe change triggers another
 * details load so the label follows the server state.
 */
package com.zenlevio.video.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BestDetailBean;
import com.zenlevio.video.model.ComeTopicBean;
import com.zenlevio.video.model.SubSpecialColumnBean;
import com.zenlevio.video.presenter.SubSpecialColumnContract;
import com.zenlevio.video.presenter.SubSpecialColumnLogicImpl;
import com.zenlevio.video.utils.ArithUtil;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.ui.SweetsAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubSpecialColumnActivity extends BaseActivity implements SubSpecialColumnContract.SpecialColumnView {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.title)
    ColorRelativeLayout mTitle;
    @Bind(R.id.detail_image)
    ImageView mDetailImage;
    @Bind(R.id.detail_name)
    TextView mDetailName;
    @Bind(R.id.detail_price)
    TextView mDetailPrice;
    @Bind(R.id.detail_subed)
    TextView mDetailSubed;
    @Bind(R.id.detail_cons)
    TextView mDetailCons;
    @Bind(R.id.btn_sub)
    TextView mBtnSub;
    @Bind(R.id.come_topic)
    TextView mComeTopic;
    @Bind(R.id.detail_integral_withdraw)
    TextView mDetailIntegralWithdraw;
    @Bind(R.id.tv_dixian)
    TextView tv_dixian;

    /**
     * Read once from the launching intent's columnId extra; every request and every screen started
     * from here reuses it.
     */
    private String columnId;
    //type 1音频  2视频
    private int mType;
    /**
     * Payload of the last details response with code 200; it stays null until then, which makes
     * subscribe clicks do nothing.
     */
    BestDetailBean.ResponseBean mResponse;
    private String userToken;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sub_special_column;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("订阅专栏");
        columnId = getIntent().getStringExtra("columnId");

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Read again on every resume, so a login made from this screen is used on return. The
        // clicks and both requests reuse this value.
        userToken = PreferenceUtils.getString(this, "userToken", "");
        // Flag 1 when a token is stored and 0 when it is empty; the subscribe callback repeats the
        // same choice when it reloads.
        if (!TextUtils.isEmpty(userToken)){
            ((SubSpecialColumnLogicImpl) mPresenter).onLoadNetData(columnId, userToken, 1);
        } else {
            ((SubSpecialColumnLogicImpl) mPresenter).onLoadNetData(columnId, userToken, 0);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected Class getLogicClazz() {
        return SubSpecialColumnContract.class;
    }

    @Override
    public void onSuccese(BestDetailBean detailBean) {

        // Only code 200 updates the views; 51, 53 and 54 just toast, 52 also forgets the token,
        // and any other code is ignored, leaving the previous contents on screen.
        if (detailBean.getCode() == 200) {
            mResponse = detailBean.getResponse();
            mType = mResponse.getType();

            Glide.with(this).load(mResponse.getImgUrl()).into(mDetailImage);
            mDetailName.setText(mResponse.getName());
            // Paid columns show MinMoney when IsMinMoney is 1 and Money otherwise, e.g. IsMoney 1,
            // IsMinMoney 0 and Money 9.9 give ￥9.9; columns whose IsMoney is not 1 show the free
            // label.
            if (mResponse.getIsMoney() == 1) {
                if (mResponse.getIsMinMoney() == 1) {
                    mDetailPrice.setText("￥" + mResponse.getMinMoney());
                } else {
                    mDetailPrice.setText("￥" + mResponse.getMoney());
                }
                // tv_dixian is written only for paid columns with Isdixian 1; otherwise it keeps
                // the text it already had. The amount is ArithUtil.div of DixianMoney and the
                // stored dixian preference parsed as a double, which defaults to the string 0.
                if (mResponse.getIsdixian() == 1) {
                    tv_dixian.setText("本专栏使用积分最多可抵现 ￥"+ ArithUtil.div(mResponse.getDixianMoney(), Double.parseDouble(PreferenceUtils.getString(this, "dixian", "0"))));
                }
            } else {
                mDetailPrice.setText("免费");
            }
            mDetailSubed.setText("订阅(" + mResponse.getNum() + ")");
            mDetailCons.setText("简介：" + mResponse.getDetail());
            // The label text is the subscription state that onClick and the subscribe callback
            // read back, so these two strings must match the comparisons there exactly.
            if (mResponse.getIsListen() == 1) {
                mBtnSub.setText("已订阅");
                mBtnSub.setTextColor(getResources().getColor(R.color.color_d8d8d8));
            } else {
                mBtnSub.setText("立即订阅");
                mBtnSub.setTextColor(getResources().getColor(R.color.color_38d46f));
            }
        } else if (detailBean.getCode() == 51) {
            ToastUtils.showToast(SubSpecialColumnActivity.this,"您还没有登录");

        } else if (detailBean.getCode() == 52) {
            // Drops the stored token, here and for the screens reading the preference afterwards.
            PreferenceUtils.remove(this, "userToken");
            // Clearing the field as well makes the next subscribe click open login instead of
            // sending the rejected token.
            userToken = "";
            ToastUtils.showToast(SubSpecialColumnActivity.this,"登录过期，请重新登录");
        } else if (detailBean.getCode() == 53) {
            ToastUtils.showToast(SubSpecialColumnActivity.this,"用户不存在");
        } else if (detailBean.getCode() == 54) {
            ToastUtils.showToast(SubSpecialColumnActivity.this,"账户已停用");
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showToast(SubSpecialColumnActivity.this,error);
    }


    @OnClick({R.id.come_topic, R.id.btn_sub,R.id.image_goback})
    public void onClick(View view) {
        // The three ids match the listeners the view binder attaches.
        switch (view.getId()) {
            case R.id.come_topic:
                // Sent even with an empty token; the server's response decides what follows.
                comeTopic(userToken, columnId);
                break;
            case R.id.btn_sub:
                // Ignored until details have loaded, since every branch below reads mResponse.
                if (mResponse != null) {
                    if (!TextUtils.isEmpty(userToken)) {
                        // The unsubscribed label means subscribe: paid columns go to the order
                        // screen with the columnId and send no request here, while free ones send
                        // flag 1 directly.
                        if (mBtnSub.getText().equals("立即订阅")) {
                            if (mResponse.getIsMoney() == 1){
                                Intent intent = new Intent(this, OrderSureActivity.class);
                                intent.putExtra("columnId",columnId);
                                startActivity(intent);
                            }else {
                                atonceSubscribe(userToken, columnId,1);
                            }
                        } else {
                            // Leaving a paid column asks for confirmation first, as the dialog
                            // warns that subscribing again costs money; only the positive button
                            // sends flag 0, and cancelling does nothing. Free columns are left
                            // without asking.
                            if (mResponse.getIsMoney() == 1){
                                SweetsAlertDialog.Builder builder =
                                        new SweetsAlertDialog.Builder(this);
                                builder.setMessage("此专栏取消后再订阅还需付费，是否取消？");
                                builder.setCancelable(true).setPositiveButton(
                                        "确定",
                                        new SweetsAlertDialog.OnDialogClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog, int which) {
                                                atonceSubscribe(userToken, columnId,0);
                                            }
                                        });

                                builder.show();

                            } else {
                                atonceSubscribe(userToken, columnId,0);
                            }
                        }

                    } else {
                        // Without a token the login screen opens; onResume reads the token again
                        // on return.
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
            case R.id.image_goback:
                finish();
                break;
        }
    }

    //立即订阅
    private void atonceSubscribe(String userToken, final String columnId, int flag) {

        // Callers pass 1 from the unsubscribed label and 0 from the subscribed one. The callback
        // captures the userToken parameter, which shadows the field, so a token cleared meanwhile
        // by code 52 is still used for the reload.
        Callback<SubSpecialColumnBean> subscribeCallback = new Callback<SubSpecialColumnBean>() {
            @Override
            public void onResponse(Call<SubSpecialColumnBean> call, Response<SubSpecialColumnBean> response) {
                // A missing body ends handling with no message.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    SubSpecialColumnBean subSpecialColumnBean = response.body();
                    if (subSpecialColumnBean.getCode() == 200) {
                        // Reloads the details so the button label and subscriber count reflect the
                        // change.
                        if (!TextUtils.isEmpty(userToken)){
                            ((SubSpecialColumnLogicImpl) mPresenter).onLoadNetData(columnId, userToken, 1);
                        } else {
                            ((SubSpecialColumnLogicImpl) mPresenter).onLoadNetData(columnId, userToken,0);
                        }

                        // The toast is chosen from the label as it stands when this response
                        // arrives.
                        if (mBtnSub.getText().equals("立即订阅")) {
                            ToastUtils.showToast(SubSpecialColumnActivity.this,"订阅成功");
                        } else {
                            ToastUtils.showToast(SubSpecialColumnActivity.this,"已取消订阅");
                        }
                    } else {
                        // Any code other than 200 opens the order confirmation screen for this
                        // column, whichever direction was requested.
                        Intent intent = new Intent(SubSpecialColumnActivity.this, OrderSureActivity.class);
                        intent.putExtra("columnId",columnId);
                        startActivity(intent);
                    }

                }

            }

            @Override
            public void onFailure(Call<SubSpecialColumnBean> call, Throwable t) {

            }
        };
        // Values mix types: flag goes as a string and integral as the fixed number 0.0.
        Map<String, Object> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("columnId",columnId);
        params.put("flag",String.valueOf(flag));
        params.put("integral",0.0);
        Api.ApiFactory.createApi().subSpecialColumn(params).enqueue(subscribeCallback);
    }

    /**
     * Asks the server for the column's entry point and opens the video or audio screen on code
     * 200.
     */
    private void comeTopic(String userToken, final String columnId) {
        Callback<ComeTopicBean> topicBeanCallback = new Callback<ComeTopicBean>() {
            @Override
            public void onResponse(Call<ComeTopicBean> call, Response<ComeTopicBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    ComeTopicBean comeTopicBean = response.body();
                    if (comeTopicBean.getCode() == 200) {
                        // mType is set only by a 200 details response, so before one arrives it is
                        // 0 and the audio branch is taken; type 2 opens the video screen with the
                        // response value as videoId.
                        if (mType == 2) {
                            Intent intent = new Intent(SubSpecialColumnActivity.this, VideoDetailActivity.class);
                            intent.putExtra("videoId", comeTopicBean.getResponse());
                            intent.putExtra("columnId", columnId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SubSpecialColumnActivity.this, AudioColumnActivity.class);
                            intent.putExtra("columnId", columnId);
                            // imgUrl is added only when details are loaded and carry an image URL.
                            if (mResponse != null && mResponse.getImgUrl() != null){
                                intent.putExtra("imgUrl",mResponse.getImgUrl());
                            }
                            startActivity(intent);
                        }
                    } else {
                        // Code 1 shows a fixed no-content message; any other code shows the
                        // server's error message.
                        if (comeTopicBean.getCode() == 1) {
                            ToastUtils.showToast(SubSpecialColumnActivity.this,"该专栏下没有内容");
                        } else {
                            ToastUtils.showToast(SubSpecialColumnActivity.this, "" + comeTopicBean.getErrorMessage());
                        }

                    }

                }

            }

            @Override
            public void onFailure(Call<ComeTopicBean> call, Throwable t) {
                // Request failures show the throwable's message.
                ToastUtils.showToast(SubSpecialColumnActivity.this,t.getMessage());
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("columnId", columnId);
        Api.ApiFactory.createApi().comeTopic(params).enqueue(topicBeanCallback);

    }
}
