/*
 * Shows the user's points balance and the tasks that earn points, each with progress and a done
 * state. Every onResume requests the user's points with the stored token. A reply with code 200
 * fills the message, share and balance fields, and setData renders them against a settings object
 * parsed from the stored json preference. Taps arrive through onViewClicked, which starts other
 * screens or opens a share popup. A successful share is then reported to the server through
 * onLoginSign.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.MainActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BaseModelBean;
import com.zenlevio.video.model.IntegralSetting;
import com.zenlevio.video.model.MyIntegral;
import com.zenlevio.video.utils.ArithUtil;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的积分界面
 */
public class MyIntegralActivity extends BaseMiniActivity {


    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.tv_integral_balance)
    TextView mTvIntegralBalance;
    @Bind(R.id.tv_integral_detail)
    TextView mTvIntegralDetail;
    @Bind(R.id.tv_integral_nowarrived)
    TextView mTvIntegralNowarrived;
    @Bind(R.id.tv_integral_loginpoint)
    TextView mTvIntegralLoginpoint;
    @Bind(R.id.btn_integer_loginpoint)
    TextView mBtnIntegerLoginpoint;
    @Bind(R.id.tv_integral_comment_detail)
    TextView mTvIntegralCommentDetail;
    @Bind(R.id.tv_integral_comment)
    TextView mTvIntegralComment;
    @Bind(R.id.btn_integer_comment)
    TextView mBtnIntegerComment;
    @Bind(R.id.tv_integral_share_detail)
    TextView mTvIntegralShareDetail;
    @Bind(R.id.tv_integral_share)
    TextView mTvIntegralShare;
    @Bind(R.id.btn_integer_share)
    TextView mBtnIntegerShare;
    @Bind(R.id.tv_integral_recharge_detail)
    TextView mTvIntegralRechargeDetail;
    @Bind(R.id.tv_integral_recharge)
    TextView mTvIntegralRecharge;
    @Bind(R.id.btn_integer_recharge)
    TextView mBtnIntegerRecharge;
    @Bind(R.id.tv_integral_register)
    TextView mTvIntegralRegister;
    @Bind(R.id.btn_integer_register)
    TextView mBtnIntegerRegister;
    @Bind(R.id.tv_integral_bind_phone)
    TextView mTvIntegralBindPhone;
    @Bind(R.id.btn_integer_bind_phone)
    TextView mBtnIntegerBindPhone;
    @Bind(R.id.tv_integral_person_data)
    TextView mTvIntegralPersonData;
    @Bind(R.id.btn_integer_person_data)
    TextView mBtnIntegerPersonData;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.iv_complete_collect)
    ImageView mIvCompleteCollect;
    @Bind(R.id.iv_complete_share)
    ImageView mIvCompleteShare;
    @Bind(R.id.iv_iscomplete_bindphone)
    ImageView mIvIscompleteBindphone;
    @Bind(R.id.iv_complete_person_data)
    ImageView mIvCompletePersonData;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    private Toast mToast;
    /**
     * Built anew on each openPop call; all its button listeners and the touch interceptor dismiss
     * whichever popup was assigned last.
     */
    private PopupWindow mSharePopupWindow;
    /**
     * The three reply parts below stay null until the first 200 reply, and setData reads them only
     * after getData has assigned them.
     */
    private MyIntegral.ResponseBean.MessageBean mMessage;
    private MyIntegral.ResponseBean.MyIntegralBean mMyIntegral;
    private MyIntegral.ResponseBean.ShareBean mShare;
    /**
     * Points earned today, taken from the reply and passed on to the sign-in calendar screen.
     */
    private double mTodayGetIntegral;
    /**
     * Re-parsed from the json preference on every 200 reply. It stays null while that preference
     * is empty, and then setData draws nothing.
     */
    private IntegralSetting.ResponseBean mMIntegralSetting;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText(R.string.my_points);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();

    }

    private void getData() {
        // The token is read from preferences with an empty-string default, so a missing token is
        // still sent, as an empty value.
        Api.ApiFactory.createApi().getMyIntegral(PreferenceUtils.getString(MyIntegralActivity.this, "userToken", ""))
                .enqueue(new Callback<MyIntegral>() {
                    @Override
                    public void onResponse(Call<MyIntegral> call, Response<MyIntegral> response) {
                        // Retrofit gives a null body for error statuses, so those replies and any
                        // code other than 200 leave fields and views unchanged.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                MyIntegral.ResponseBean integralResponse = response.body().getResponse();
                                mMessage = integralResponse.getMessage();
                                mMyIntegral = integralResponse.getMyIntegral();
                                mShare = integralResponse.getShare();
                                mTodayGetIntegral = integralResponse.getTodayGetIntegral();
                                // The per-task settings are not part of this reply; they come from
                                // the json preference. When it is empty, mMIntegralSetting keeps
                                // its previous value.
                                String json = PreferenceUtils.getString(MyIntegralActivity.this, "json", "");
                                if (!json.equals("")) {
                                    mMIntegralSetting = new Gson().fromJson(json, IntegralSetting.ResponseBean.class);
                                }
                                setData();
                            }
                        }
                    }

                    // Network failures are dropped; the screen keeps whatever setData drew last.
                    @Override
                    public void onFailure(Call<MyIntegral> call, Throwable t) {

                    }
                });
    }

    /**
     * Renders each task as earned/cap text plus a done or not-done state. A task counts as done
     * only when the int-truncated earned value equals the int-truncated cap, so both sides are
     * cast before comparing.
     */
    private void setData() {
        if (mMIntegralSetting != null) {
            // The binder's unbind nulls every bound field, so this check skips rendering when a
            // reply lands after unbinding.
            if (mTvIntegralBalance != null) {
                // The cast truncates rather than rounds, so a balance of 12.9 is shown as 12.
                mTvIntegralBalance.setText(String.valueOf((int) mMyIntegral.getIntegral()));//我的剩余积分
                mTvIntegralLoginpoint.setText("+" + (int) mMIntegralSetting.getDay() + "积分");
                mTvIntegralRegister.setText("+" + (int) mMIntegralSetting.getRegist() + "积分");
                // The daily cap for comments is the per-comment points combined with 10 through
                // ArithUtil.mul. If mul multiplies, getGood() 5 gives 5 per comment and 50 per
                // day.
                mTvIntegralCommentDetail.setText("单次" + (int) mMIntegralSetting.getGood() + "积分，每日累计" + (int) ArithUtil.mul(mMIntegralSetting.getGood(), 10) + "积分");
                mTvIntegralComment.setText("+" + (int) mMessage.getIntegral() + "积分/" + (int) ArithUtil.mul(mMIntegralSetting.getGood(), 10) + "积分");
                // Example with a cap of 50: an earned 50 gives 50 == 50, so the button is disabled
                // and labelled; 45 keeps it enabled. An earned 55 is not equal either, so it also
                // counts as not done.
                if ((int) mMessage.getIntegral() == (int) ArithUtil.mul(mMIntegralSetting.getGood(), 10)) {
                    mIvCompleteCollect.setImageResource(R.mipmap.img_complete);
                    mBtnIntegerComment.setBackgroundResource(R.drawable.btn_points_white);
                    mBtnIntegerComment.setEnabled(false);
                    mBtnIntegerComment.setText(R.string.copatale);
                } else {
                    mBtnIntegerComment.setEnabled(true);
                    mIvCompleteCollect.setImageResource(R.mipmap.img_not_complete);
                    mBtnIntegerComment.setBackgroundResource(R.drawable.btn_points);
                }

                mTvIntegralShareDetail.setText("单次" + (int) mMIntegralSetting.getShare() + "积分，每日累计" + (int) ArithUtil.mul(mMIntegralSetting.getShare(), 10) + "积分");
                // Same rule as comments, with the earned amount taken from mShare and the cap
                // being the per-share points with 10; a share value of 2 gives a cap of 20.
                mTvIntegralShare.setText("+" + (int) mShare.getIntegral() + "积分/" + (int) ArithUtil.mul(mMIntegralSetting.getShare(), 10) + "积分");
                if ((int) mShare.getIntegral() == (int) ArithUtil.mul(mMIntegralSetting.getShare(), 10)) {
                    mIvCompleteShare.setImageResource(R.mipmap.img_complete);
                    mBtnIntegerShare.setBackgroundResource(R.drawable.btn_points_white);
                    mBtnIntegerShare.setEnabled(false);
                    mBtnIntegerShare.setText(R.string.copatale);
                } else {
                    mBtnIntegerShare.setEnabled(true);
                    mIvCompleteShare.setImageResource(R.mipmap.img_not_complete);
                    mBtnIntegerShare.setBackgroundResource(R.drawable.btn_points);
                }


                // Recharge has no cap and no done state; only the rate text and a fixed label are
                // set.
                mTvIntegralRechargeDetail.setText("每充值1元 = " + (int) mMIntegralSetting.getMoney() + "积分");
                mTvIntegralRecharge.setText("无限制");

                mTvIntegralBindPhone.setText("+" + (int) mMIntegralSetting.getPhone() + "积分");
                // Phone binding is a one-off task: getIsPhone() == 1 marks it done, and any other
                // value leaves the button active.
                if (mMyIntegral.getIsPhone() == 1) {
                    mBtnIntegerBindPhone.setEnabled(false);
                    mBtnIntegerBindPhone.setText(R.string.copatale);
                    mBtnIntegerBindPhone.setBackgroundResource(R.drawable.btn_points_white);
                    mIvIscompleteBindphone.setImageResource(R.mipmap.img_complete);
                } else {
                    mBtnIntegerBindPhone.setBackgroundResource(R.drawable.btn_points);
                    mBtnIntegerBindPhone.setEnabled(true);
                    mIvIscompleteBindphone.setImageResource(R.mipmap.img_not_complete);
                }
                // Earned profile points are the filled item count combined with the points per
                // item, and the cap is six items. With userData 3 and userdata 10 the text shows
                // 30/60 and the task stays open; 6 items reach 60 and mark it done.
                mTvIntegralPersonData.setText("+" + (int) ArithUtil.mul(mMyIntegral.getUserData(), mMIntegralSetting.getUserdata()) + "积分/" + (int) (ArithUtil.mul(mMIntegralSetting.getUserdata(), 6)) + "积分");
                if ((int) ArithUtil.mul(mMyIntegral.getUserData(), mMIntegralSetting.getUserdata()) == (int) (ArithUtil.mul(mMIntegralSetting.getUserdata(), 6))) {
                    mBtnIntegerPersonData.setBackgroundResource(R.drawable.btn_points_white);
                    mIvCompletePersonData.setImageResource(R.mipmap.img_complete);
                    mBtnIntegerPersonData.setText(R.string.copatale);
                    mBtnIntegerPersonData.setEnabled(false);
                } else {
                    mBtnIntegerPersonData.setEnabled(true);
                    mIvCompletePersonData.setImageResource(R.mipmap.img_not_complete);
                    mBtnIntegerPersonData.setBackgroundResource(R.drawable.btn_points);
                }
            }
        }
    }


    @OnClick({R.id.tv_integral_detail, R.id.tv_integral_nowarrived, R.id.btn_integer_loginpoint, R.id.btn_integer_comment, R.id.btn_integer_share, R.id.btn_integer_recharge, R.id.btn_integer_register, R.id.btn_integer_bind_phone, R.id.btn_integer_person_data, R.id.image_goback})
    public void onViewClicked(View view) {
        // One handler serves all ten ids the binder wires up. The share id opens a popup, back
        // finishes this screen, and the other ids start activities.
        switch (view.getId()) {
            case R.id.tv_integral_detail://积分明细
                Intent intent = new Intent(this, IntegralDetailActivity.class);
                // Passes the balance as the text currently displayed, so before the first reply it
                // carries whatever the layout initially shows.
                intent.putExtra("integral", mTvIntegralBalance.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_integral_nowarrived://马上到账
                // Finishes the existing MainActivity through its static instance, starts a new one
                // with flag 1, then finishes this screen so the new MainActivity is left on top.
                MainActivity.instance.finish();
                Intent arrivedIntent = new Intent(this, MainActivity.class);
                arrivedIntent.putExtra("flag", 1);
                startActivity(arrivedIntent);
                finish();
                break;
            case R.id.btn_integer_loginpoint://登录签到
                // Taps are ignored until the first reply has set mMyIntegral. mMIntegralSetting is
                // passed as it stands and may still be null if the json preference was empty.
                if (mMyIntegral != null) {
                    Intent calendarIntent = new Intent(this, IntegralCalendardActivity.class);
                    calendarIntent.putExtra("integral", mMyIntegral.getIntegral());
                    calendarIntent.putExtra("mTodayGetIntegral", mTodayGetIntegral);
                    calendarIntent.putExtra("mMIntegralSetting", mMIntegralSetting);
                    startActivity(calendarIntent);
                }
                break;
            case R.id.btn_integer_comment://去评论
                // Same flow as tv_integral_nowarrived, with the same flag value of 1.
                MainActivity.instance.finish();
                Intent commentIntent = new Intent(this, MainActivity.class);
                commentIntent.putExtra("flag", 1);
                startActivity(commentIntent);
                finish();

                break;
            case R.id.btn_integer_share://去分享
                // Reached only while setData leaves the share button enabled, that is, until the
                // day's share cap is met.
                openPop();
                break;
            case R.id.btn_integer_recharge://去充值
                // The recharge, bind-phone and profile screens return here through onResume, which
                // re-fetches and redraws their task states.
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.btn_integer_bind_phone://去绑定手机号
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.btn_integer_person_data://去完善资料
                startActivity(new Intent(this, PersonMsgActivity.class));

                break;
            case R.id.image_goback://返回键
                finish();
                break;

        }
    }

    private void openPop() {
        // Inflated with a null parent, so the root layout params in share_layout are ignored; the
        // MATCH_PARENT size given to the PopupWindow sets the bounds instead.
        View contenView = LayoutInflater.from(MyIntegralActivity.this).inflate(
                R.layout.share_layout, null);
        contenView.findViewById(R.id.share_qq).setOnClickListener(
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        appShare(SHARE_MEDIA.QQ);
                        // mSharePopupWindow is assigned further down in this method. That is safe
                        // because these listeners can only fire after showAtLocation.
                        mSharePopupWindow.dismiss();
                    }
                });
        contenView.findViewById(R.id.share_weibo).setOnClickListener(
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mSharePopupWindow.dismiss();
                    }
                });
        contenView.findViewById(R.id.share_wechat).setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appShare(SHARE_MEDIA.WEIXIN);
                        // Dismissal follows appShare, which only starts the share; the result
                        // comes back later through shareListener.
                        mSharePopupWindow.dismiss();
                    }
                });
        contenView.findViewById(R.id.share_circle).setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        mSharePopupWindow.dismiss();
                    }
                });
        contenView.findViewById(R.id.cancel_share).setOnClickListener(
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mSharePopupWindow.dismiss();
                    }
                });

        // 创建PopupWindow对象
        mSharePopupWindow = new PopupWindow(contenView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        // The popup is created full-size and focusable, so it takes every touch on the window and
        // outside taps are handled by the interceptor below.
        mSharePopupWindow.setTouchable(true);
        mSharePopupWindow.setFocusable(true);
        // 设置PopupWindow的弹出和消失效果
        mSharePopupWindow.setAnimationStyle(R.style.AnimBottom);
        // 点击弹出内容区域之外时关闭
        mSharePopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Because the popup fills the window, the sheet's top and bottom are compared with
                // the touch y in the content view's coordinates. If the sheet spans 1400 to 1920,
                // a release at y 600 or 1950 dismisses it, while one at 1500 does not.
                View alertLayout = contenView.findViewById(R.id.pop_alert_layout);
                int height = alertLayout.getTop();
                int bottomHeight = alertLayout.getBottom();
                int y = (int) event.getY();

                // Only the release is checked, so a drag that starts inside the sheet but ends
                // outside it still dismisses the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottomHeight) {
                        mSharePopupWindow.dismiss();
                    }
                }
                // Returning false lets the touch continue to normal dispatch, so a release on a
                // share button still fires its click.
                return false;
            }
        });
        // 设置PopupWindow的背景
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // The color drawable fills the full-window popup around the sheet and sits behind it.
        mSharePopupWindow.setBackgroundDrawable(dw);
        // ll_content serves only as the anchor that supplies the window; bottom gravity with zero
        // offsets places the full-size popup over the whole screen.
        mSharePopupWindow.showAtLocation(ll_content, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }



    /**
     * Builds a web link card with a title, the app icon as thumbnail and a description, then hands
     * it to the chosen platform. Progress and outcome arrive in shareListener.
     */
    private void appShare(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb("http://www.share-page.example/down.html");
        web.setTitle("医视频");
        web.setThumb(new UMImage(MyIntegralActivity.this, R.mipmap.app_icon));
        web.setDescription("通过软件可以观看医疗相关的视频，相关文章的阅读、评价。以至于了解更多的医疗相关的信息服务、传播在线医疗、掌握平时相关的医疗信息");
        new ShareAction(MyIntegralActivity.this)
                .withText("")
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shows the progress dialog when a share starts and hides it on every outcome. Only onResult
     * calls onLoginSign, so the share task is reported only after a share the platform confirms.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showPDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The report is sent before the toast and not awaited, so its own reply may show a
            // second toast afterwards.
            onLoginSign();
            Toast.makeText(MyIntegralActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            dismissPDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissPDialog();
            Toast.makeText(MyIntegralActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissPDialog();
            Toast.makeText(MyIntegralActivity.this, "分享取消", Toast.LENGTH_LONG).show();

        }
    };

    private void onLoginSign() {
        // Sends the stored token with a fixed second argument of 2. The reply does not redraw the
        // screen; the share count changes only on the next getData.
        Api.ApiFactory.createApi().onLoginSign(PreferenceUtils.getString(MyIntegralActivity.this, "userToken", ""), 2)
                .enqueue(new Callback<BaseModelBean>() {
                    @Override
                    public void onResponse(Call<BaseModelBean> call, Response<BaseModelBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                // A toast appears only when the code is 200 and getErrorMessage()
                                // is non-null. Its text is the stored share preference, which is
                                // empty if unset.
                                if (response.body().getErrorMessage() != null) {

                                    ToastUtils.showCenterToast(MyIntegralActivity.this, PreferenceUtils.getString(MyIntegralActivity.this, "share", ""));
                                }
                            }
                        }
                    }

                    // Failures are dropped without any message to the user.
                    @Override
                    public void onFailure(Call<BaseModelBean> call, Throwable t) {


                    }
                });
    }


}
