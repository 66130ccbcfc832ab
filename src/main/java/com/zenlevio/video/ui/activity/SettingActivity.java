/*
 * Runs the settings screen: on setup it reads the login token from preferences and the phone
 * number passed in the intent to decide which rows are enabled, and it shows the current cache
 * size. Every row click goes to one onClick switch that either opens another screen or starts one
 * of three flows. Clearing the cache asks for confirmation; logout asks for confirmation, revokes
 * QQ, Sina and WeChat authorization, then calls the logout presenter, whose answer returns in
 * onResponse or onFailure. Checking for updates queries the server, and if a higher version exists
 * it stores the URL and name that downloadApkFile reads to fetch and install the apk. userToken is
 * shared state, re-read in onResume, and a progress dialog is shown before each network call and
 * dismissed in its callbacks.
 */
package com.zenlevio.video.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.MyApplication;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.app.DataCleanManager;
import com.zenlevio.video.model.LogoutBean;
import com.zenlevio.video.model.VersionUpdateBean;
import com.zenlevio.video.presenter.LogoutContract;
import com.zenlevio.video.presenter.LogoutImpl;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.zenlevio.video.widget.update.BGAUpgradeUtil;
import com.zenlevio.video.widget.update.DownloadingDialog;
import com.meikoz.core.ui.SweetsAlertDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

/**
 * Implements the logout view callbacks onResponse and onFailure that the presenter reports to.
 */
public class SettingActivity extends BaseMiniActivity implements LogoutContract.NetworkView {


    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.msg_notice)
    RelativeLayout mMsgNotice; //消息推送提醒
    @Bind(R.id.revise_pwd)
    RelativeLayout mRevisePwd;  //密码修改
    @Bind(R.id.clear_cache)
    RelativeLayout mClearCache; //清除缓存
    @Bind(R.id.check_update)
    RelativeLayout mCheckUpdate; //检查更新
    @Bind(R.id.help)
    RelativeLayout mHelp; //帮助
    @Bind(R.id.statement)
    RelativeLayout mStatement; //版权声明
    @Bind(R.id.logout)
    TextView mLogout;  //退出登录
    @Bind(R.id.text_cache)
    TextView mTextCache; //缓存多少
    @Bind(R.id.tv_isbind)
    TextView mTvIsbind; //是否绑定
    @Bind(R.id.rl_bind_phone)
    RelativeLayout mRlBindPhone; //绑定手机号
    /**
     * Phone number from the launching intent; empty means no phone is bound.
     */
    private String mPhone;
    @Bind(R.id.down_setting)
    RelativeLayout down_setting;
    String userToken;
    private static final int RC_PERMISSION_DOWNLOAD = 1;
    /**
     * Created lazily on the first download and reused after that.
     */
    private DownloadingDialog mDownloadingDialog;
    /**
     * Set from the update response just before downloadApkFile runs; both values are read again
     * when a permission grant re-invokes that method.
     */
    private String mApkUrl;
    private String mNewVersion;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("设置");
        // The extra must be present, because the check below calls equals on it and a null extra
        // would throw.
        mPhone = getIntent().getStringExtra("phone");
        // An empty token counts as logged out: logout is disabled and drawn with login_box instead
        // of common_box.
        userToken = PreferenceUtils.getString(this, "userToken", "");
        if (!TextUtils.isEmpty(userToken)) {
            mLogout.setEnabled(true);
            mLogout.setBackground(getResources().getDrawable(R.drawable.common_box));
        } else {
            mLogout.setEnabled(false);
            mLogout.setBackground(getResources().getDrawable(R.drawable.login_box));
        }

        // A non-empty phone means the account is bound: the bind row is disabled so it ignores
        // taps, and the status text turns green. Otherwise the row stays tappable and the layout's
        // text is left as is.
        if (!mPhone.equals("")) {
            mRlBindPhone.setEnabled(false);
            mTvIsbind.setText("已绑定");
            mTvIsbind.setTextColor(Color.parseColor("#39d167"));
        } else {
            mRlBindPhone.setEnabled(true);
        }
        // A non-empty otherLogin preference hides the password row; the logout flow removes that
        // key.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(this, "otherLogin"))) {
            mRevisePwd.setVisibility(View.GONE);
        } else {
            mRevisePwd.setVisibility(View.VISIBLE);
        }

        // getTotalCacheSize may throw; the exception is only logged and the label keeps its layout
        // text.
        try {
            mTextCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-reads the token each time the screen returns to the front, so a login or logout
        // finished elsewhere updates the button and the token that onClick and logout use.
        userToken = PreferenceUtils.getString(this, "userToken", "");
        if (!TextUtils.isEmpty(userToken)) {
            mLogout.setEnabled(true);
            mLogout.setBackground(getResources().getDrawable(R.drawable.common_box));
        } else {
            mLogout.setEnabled(false);
            mLogout.setBackground(getResources().getDrawable(R.drawable.login_box));
        }
    }

    @Override
    protected void onInitData2Remote() {
        // Only defers to the base class; this screen loads nothing remote at start.
        super.onInitData2Remote();


    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Single handler for every bound row; the binder's debounced listeners also route here, and
     * the view id selects the action.
     */
    @OnClick({R.id.msg_notice, R.id.image_goback, R.id.revise_pwd, R.id.logout, R.id.text_cache, R.id.check_update, R.id.help, R.id.statement, R.id.rl_bind_phone, R.id.down_setting, R.id.clear_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                finish();
                break;
            case R.id.msg_notice:
                startActivity(new Intent(this, MessageNotifyActivity.class));
                break;
            case R.id.revise_pwd:
                // Password change and phone binding both need a token; without one the user is
                // sent to LoginActivity, and onResume picks up the new token on return.
                if (!TextUtils.isEmpty(userToken)) {
                    startActivity(new Intent(this, ReviseLoginPwdActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.rl_bind_phone:
                if (!TextUtils.isEmpty(userToken)) {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            // Tapping the cache size label opens the clear-cache confirmation.
            case R.id.text_cache:
                onClickCleanCache();
                break;
            case R.id.down_setting:
                startActivity(new Intent(this, DownSettingActivity.class));
                break;
            case R.id.check_update:
                // The progress dialog is shown before the asynchronous request; updateVersion's
                // callbacks dismiss it whether the call succeeds or fails.
                showPDialog();
                updateVersion();
                break;


            case R.id.help:
                // No action is taken for help.
                break;
            case R.id.statement:   //版权声明
                startActivity(new Intent(this, CopyrightActivity.class));
                break;
            case R.id.logout:    //退出登录
                // Nothing happens until the user confirms; cancelling the dialog leaves the login
                // untouched.
                SweetsAlertDialog.Builder builder = new SweetsAlertDialog.Builder(this);
                builder.setMessage("您确定要退出登录吗");
                builder.setCancelable(true).setPositiveButton("确定", new SweetsAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        /**
                         * 退出第三方授权登录
                         * */
                        for (int i = 0; i < list.length; i++) {
                            // Only platforms still authorized are revoked, and each revocation
                            // reports through authListener.
                            boolean isauth = UMShareAPI.get(SettingActivity.this).isAuthorize(SettingActivity.this, list[i]);
                            if (isauth) {
                                UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, list[i], authListener);
                            }
                        }
                        // Progress stays up until onResponse or onFailure dismisses it. The
                        // presenter is cast to LogoutImpl, which throws if it is any other type.
                        showPDialog();
                        // Clears the third-party login marker before the server call, so it is
                        // gone even if logout then fails.
                        PreferenceUtils.remove(SettingActivity.this, "otherLogin");
                        ((LogoutImpl) mPresenter).onLogout(userToken);
                    }
                });
                builder.show();
                break;
        }
    }


    /**
     * 清除缓存
     */
    private void onClickCleanCache() {
        // On confirm, this toasts the size measured before clearing, clears the cache, then writes
        // 0.0MB into the label without measuring again. A failed size read skips only the toast.
        getConfirmDialog(this, "是否清空缓存?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    Toast.makeText(SettingActivity.this, DataCleanManager.getTotalCacheSize(SettingActivity.this), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DataCleanManager.clearAllCache(SettingActivity.this);
                mTextCache.setText("0.0MB");
            }
        }).show();
    }

    /**
     * 退出登录
     */
    private SHARE_MEDIA[] list = new SHARE_MEDIA[]{SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN};
    /**
     * auth callback interface
     **/
    UMAuthListener authListener = new UMAuthListener() {
        // Shows the progress dialog when a revocation starts; each of the three end callbacks
        // dismisses it.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            showPDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissPDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissPDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissPDialog();
        }
    };

    /**
     * AlertDialog
     **/
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        // The message is parsed as HTML, so markup in it is rendered; the cancel button has no
        // listener and just closes the dialog. The builder is returned unshown, so callers must
        // call show.
        AlertDialog.Builder builder = getDialog(context);
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton("确定", onClickListener);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);

    }

    /**
     * Handles the logout presenter's result. Code 200 removes the token, user id and resId,
     * finishes the screen and broadcasts action_recommend_fragment for any receiver of that
     * action. Code 52 removes only the token, and codes 51, 53 and 54 only show a message. Any
     * other code does nothing beyond closing the progress dialog.
     */
    @Override
    public void onResponse(LogoutBean responce) {
        dismissPDialog();
        if (!TextUtils.isEmpty(responce.toString())) {
            if (responce.getCode() == 200) {
                PreferenceUtils.remove(this, "userToken");
                PreferenceUtils.remove(this, "userId");
                PreferenceUtils.remove(this, "resId");
                Toast.makeText(this, "退出成功", Toast.LENGTH_SHORT).show();
                finish();
                Intent intents = new Intent("action_recommend_fragment");
                sendBroadcast(intents);

            } else if (responce.getCode() == 51) {
                ToastUtils.showToast(this, "您还没有登录");
            } else if (responce.getCode() == 52) {
                ToastUtils.showToast(this, "登录过期，请重新登录");
                PreferenceUtils.remove(this, "userToken");
            } else if (responce.getCode() == 53) {
                ToastUtils.showToast(this, "用户不存在");
            } else if (responce.getCode() == 54) {
                ToastUtils.showToast(this, "账户已停用");
            }


        }
    }

    @Override
    public void onFailure(String msg) {
        // Closes the progress dialog and shows the failure text as given.
        dismissPDialog();
        ToastUtils.showToast(this, msg);
    }

    /**
     * Names LogoutContract as this screen's logic class for the base activity.
     */
    @Override
    protected Class getLogicClazz() {
        return LogoutContract.class;
    }

    //检查更新版本
    private void updateVersion() {
        // Callbacks for the version check; each path first dismisses the progress dialog opened in
        // onClick.
        Callback<VersionUpdateBean> callback = new Callback<VersionUpdateBean>() {
            @Override
            public void onResponse(Call<VersionUpdateBean> call, Response<VersionUpdateBean> response) {
                dismissPDialog();
                // A null body only dismisses the dialog, with no message.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        VersionUpdateBean.ResponseBean responseBean = response.body().getResponse();
                        String versionCode = MyApplication.getInstance().getVersionCode(SettingActivity.this);
                        // Versions compare as doubles, so both strings must parse as numbers. For
                        // example, local 3 and remote 4 give 3.0 < 4.0 and start the download,
                        // while equal values show the up-to-date toast.
                        if (Double.parseDouble(versionCode) < Double.parseDouble(responseBean.getVersionCode())) {
                            mApkUrl = responseBean.getDownLoadUrl();
                            mNewVersion = responseBean.getVersionName();
                            downloadApkFile();
                        } else {
                            ToastUtils.showToast(SettingActivity.this, "当前是最新版本");
                        }

                    } else {
                        // Non-200 codes show the server's error text; a null message appears as
                        // the text null.
                        ToastUtils.showToast(SettingActivity.this, "" + response.body().getErrorMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<VersionUpdateBean> call, Throwable t) {
                dismissPDialog();
                ToastUtils.showToast(SettingActivity.this, t.getMessage());
            }
        };
        // Sends the current token, which is empty when logged out.
        Api.ApiFactory.createApi().versionUpdate(userToken).enqueue(callback);
    }

    /**
     * EasyPermissions calls this method again once the permissions requested with code 1 are
     * granted, so the download continues with the stored URL and version.
     */
    @AfterPermissionGranted(RC_PERMISSION_DOWNLOAD)
    public void downloadApkFile() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Downloads only when no apk for mNewVersion is already saved; otherwise nothing
            // happens here.
            if (!BGAUpgradeUtil.isApkFileDownloaded(mNewVersion)) {
                // onStart shows the downloading dialog, and onCompleted and onError close it.
                // onNext installs the delivered file when that file is not null.
                BGAUpgradeUtil.downloadApkFile(mApkUrl, mNewVersion).subscribe(new Subscriber<File>() {
                    @Override
                    public void onStart() {
                        showDownloadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissDownloadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDownloadingDialog();
                    }

                    @Override
                    public void onNext(File apkFile) {
                        if (apkFile != null) {
                            BGAUpgradeUtil.installApk(apkFile);
                        }
                    }
                });
            }
        } else {
            // Without the write permission, this asks for it with the rationale text; the result
            // leads back here through the annotation.
            EasyPermissions.requestPermissions(this, "使用 BGAUpdateDemo 需要授权读写外部存储权限!", RC_PERMISSION_DOWNLOAD, perms);
        }
    }

    private void showDownloadingDialog() {
        // Created once and reused, so later downloads show the same dialog.
        if (mDownloadingDialog == null) {
            mDownloadingDialog = new DownloadingDialog(this);
        }
        mDownloadingDialog.show();
    }

    private void dismissDownloadingDialog() {
        // Guards against dismiss arriving before any dialog was created.
        if (mDownloadingDialog != null) {
            mDownloadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through the generated binder after super.onCreate; the required
        // lookups need the layout views to exist by then.
        ButterKnife.bind(this);
    }
}
