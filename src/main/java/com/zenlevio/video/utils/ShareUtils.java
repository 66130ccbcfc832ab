/*
 * Builds a full-screen bottom popup of share targets and shares a web link through the Umeng
 * ShareAction with a title, thumbnail and description. Callers chain the setters, each returning
 * this instance, then call show(); show anchors the popup to the view passed to setParentView. The
 * QQ, WeChat and WeChat Moments buttons call share with their platform and dismiss the popup; the
 * Weibo and cancel buttons, and a release outside the alert layout, only dismiss it. A successful
 * share triggers onLoginSign, which calls the sign-in API with the stored user token and, on code
 * 200, toasts the message saved under PreferenceConstant.SHARE.
 */
package com.zenlevio.video.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BaseModelBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareUtils {

    private Activity mActivity;
    private String mTitle = "";
    private String mDescription;
    private int mResThumb;
    /**
     * An empty mThumb tells share to use the drawable id in mResThumb instead of an image address.
     */
    private String mThumb = "";
    private String mShareUrl = "";

    private View mParentView;
    /**
     * A new popup is created on each show(); the click listeners read this field, so they dismiss
     * the most recently shown one.
     */
    private PopupWindow mAudioPopupWindow;

    public ShareUtils(Activity activity) {
        this.mActivity = activity;
    }

    public ShareUtils setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareUtils setThumb(String thumb) {
        mThumb = thumb;
        return this;
    }

    /**
     * Drawable resource thumbnail, used only while the string thumbnail stays empty.
     */
    public ShareUtils setThumb(int thumb) {
        mResThumb = thumb;
        return this;
    }

    public ShareUtils setDescription(String description) {
        mDescription = description;
        return this;
    }

    public ShareUtils setParentView(View parentView) {
        mParentView = parentView;
        return this;
    }

    public ShareUtils setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
        return this;
    }

    public void show() {

        // Inflated without a parent; the popup's own width and height below size the content.
        final View contenView = LayoutInflater.from(mActivity).inflate(R.layout.share_layout, null);
        contenView.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
                mAudioPopupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAudioPopupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
                mAudioPopupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                mAudioPopupWindow.dismiss();
            }
        });

        contenView.findViewById(R.id.cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAudioPopupWindow.dismiss();
            }
        });

        // MATCH_PARENT in both directions with focusable true makes the popup cover the whole
        // window and take input focus.
        mAudioPopupWindow = new PopupWindow(contenView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        mAudioPopupWindow.setTouchable(true);
        mAudioPopupWindow.setFocusable(true);

        mAudioPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mAudioPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Bounds of the alert area are read on every touch, so they match the laid-out
                // popup. On release, a y above the top or below the bottom dismisses: with top 800
                // and bottom 1200, releasing at y 300 closes the popup, at y 1000 it stays.
                // Returning false lets the touch go on to the buttons.
                int height = contenView.findViewById(R.id.pop_alert_layout).getTop();
                int bottom = contenView.findViewById(R.id.pop_alert_layout).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        mAudioPopupWindow.dismiss();
                    }
                }
                return false;
            }
        });
        ColorDrawable dw = new ColorDrawable(0x80000000);
        mAudioPopupWindow.setBackgroundDrawable(dw);

        // Needs setParentView to have been called, as the popup is attached through mParentView at
        // the bottom, full width.
        mAudioPopupWindow.showAtLocation(mParentView, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    private void share(SHARE_MEDIA shareMedia) {
        // The share link, title and description come from the chained setters; an unset title or
        // link is sent as an empty string.
        UMWeb web = new UMWeb(mShareUrl);
        web.setTitle(mTitle);//标题

        // Chooses the thumbnail source: an empty string falls back to the resource id, anything
        // else is passed as an image address.
        if (mThumb.equals("")) {
            web.setThumb(new UMImage(mActivity, mResThumb));
        } else {
            web.setThumb(new UMImage(mActivity, mThumb));
        }
        web.setDescription(mDescription);//描述

        new ShareAction(mActivity)
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }

    /**
     * One listener serves every share; only onResult leads to the sign-in call, while errors and
     * cancellations just show long toasts.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            onLoginSign();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 签到接口
     */
    private void onLoginSign() {
        // Falls back to an empty token when none is stored, and the request is still sent.
        String userToken = PreferenceUtils.getString(mActivity, "userToken", "");
        Api.ApiFactory.createApi().onLoginSign(userToken, 2).enqueue(new Callback<BaseModelBean>() {
            @Override
            public void onResponse(Call<BaseModelBean> call, Response<BaseModelBean> response) {
                // Retrofit leaves body() null for unsuccessful HTTP responses, so this check
                // covers those before reading the code; only code 200 shows the toast.
                if (response.body() != null && response.body().getCode() == 200) {
                    //公共吐司
                    ToastUtils.showCenterToast(mActivity, PreferenceUtils.getString(mActivity, PreferenceConstant.SHARE, ""));
                }
            }

            // Network failures of the sign-in call produce no message.
            @Override
            public void onFailure(Call<BaseModelBean> call, Throwable t) {
            }
        });
    }
}
