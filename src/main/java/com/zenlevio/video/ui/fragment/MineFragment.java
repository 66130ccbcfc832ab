/*
 * Shows the signed-in user's avatar and nickname and sends taps on the profile entries to their
 * activities. showUser reads userToken from preferences on every resume and whenever the fragment
 * is shown again. If the token is empty it shows the logged-out state; otherwise it fetches the
 * profile. The profile reply fills the header, mPhone and two preference values, and a code 52
 * reply clears the token. onClick lets download and settings through without a token and sends
 * every other entry to LoginActivity when no token is stored.
 */
package com.zenlevio.video.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.PersonMsgBean;
import com.zenlevio.video.ui.activity.AccountBalanceActivity;
import com.zenlevio.video.ui.activity.BrowserHistoryActivity;
import com.zenlevio.video.ui.activity.DownLoadActivity;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.MineCollectActivity;
import com.zenlevio.video.ui.activity.MineSubActivity;
import com.zenlevio.video.ui.activity.MyIntegralActivity;
import com.zenlevio.video.ui.activity.PersonMsgActivity;
import com.zenlevio.video.ui.activity.SettingActivity;
import com.zenlevio.video.utils.PreferenceConstant;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的：头像、昵称和个人页面的入口。没有 userToken 时，需要登录的入口打开 LoginActivity。
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    private ImageView mHeadImg;
    private TextView mNickName;
    /**
     * Token read by the most recent showUser call and used by getUserInfo. onClick reads
     * preferences again instead of relying on this field.
     */
    private String userToken;
    /**
     * 绑定的手机号，传给设置页面（"phone"），没有时为 ""
     */
    private String mPhone = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        mHeadImg = (ImageView) view.findViewById(R.id.mine_head_img);
        mNickName = (TextView) view.findViewById(R.id.mine_nick_name);
        // Each id gets this fragment as its click listener, and onClick handles all of them. An id
        // missing from the layout makes findViewById return null, which throws here.
        int[] ids = {R.id.mine_head, R.id.mine_subscribe, R.id.mine_collect, R.id.mine_history,
                R.id.mine_download, R.id.mine_balance, R.id.mine_integral, R.id.mine_setting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
        // 登录、退出都在别的页面完成，回到这里时重新读取
        showUser();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing through a FragmentTransaction does not call onResume, so the user is
        // read again here when the fragment becomes visible.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        userToken = PreferenceUtils.getString(getActivity(), "userToken", "");
        if (TextUtils.isEmpty(userToken)) {
            showLoggedOut();
        } else {
            getUserInfo();
        }
    }

    /**
     * Also resets mPhone, so a settings page opened after logout does not get the old number.
     */
    private void showLoggedOut() {
        mPhone = "";
        mNickName.setText("点击登录");
        mHeadImg.setImageResource(R.mipmap.img_headimg);
    }

    private void getUserInfo() {
        // The request is asynchronous. Until it answers, the header keeps what it showed before,
        // and mPhone keeps its previous value, which is "" on first display.
        Api.ApiFactory.createApi().getUserInfo(userToken).enqueue(new Callback<PersonMsgBean>() {
            @Override
            public void onResponse(Call<PersonMsgBean> call, Response<PersonMsgBean> response) {
                // The reply can arrive after the fragment has left its activity. getActivity() is
                // null then and the views and Glide cannot be used, so the reply is dropped.
                if (response.body() == null || getActivity() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    PersonMsgBean.ResponseBean user = response.body().getResponse();
                    mNickName.setText(user.getNickName());
                    Glide.with(getActivity()).load(user.getHeadImgUrl()).placeholder(R.mipmap.img_headimg)
                            .error(R.mipmap.img_headimg).into(mHeadImg);
                    // A missing phone is stored as "", so SettingActivity always gets a non-null
                    // "phone" extra.
                    mPhone = TextUtils.isEmpty(user.getPhone()) ? "" : user.getPhone();
                    // 学习报表页面读取这两个值
                    PreferenceUtils.setString(getActivity(), PreferenceConstant.NICK_NAME, user.getNickName());
                    PreferenceUtils.setString(getActivity(), PreferenceConstant.USERHEADIMG, user.getHeadImgUrl());
                } else if (response.body().getCode() == 52) {
                    // Removing the stored token makes the next showUser and onClick treat the user
                    // as logged out. Codes other than 200 and 52 change nothing.
                    PreferenceUtils.remove(getActivity(), "userToken");
                    ToastUtils.showToast(getActivity(), "登录过期，请重新登录");
                    showLoggedOut();
                }
            }

            @Override
            public void onFailure(Call<PersonMsgBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Download and settings work without login, so they are handled before the token check.
        if (v.getId() == R.id.mine_download) {
            startActivity(new Intent(getActivity(), DownLoadActivity.class));
            return;
        }
        if (v.getId() == R.id.mine_setting) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            intent.putExtra("phone", mPhone);
            startActivity(intent);
            return;
        }
        // 其余入口需要登录
        if (TextUtils.isEmpty(PreferenceUtils.getString(getActivity(), "userToken", ""))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // Every id registered in onCreateView other than download and settings has a case below.
        // target stays null only for a view that is not listed, and then nothing starts.
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.mine_head:
                target = PersonMsgActivity.class;
                break;
            case R.id.mine_subscribe:
                target = MineSubActivity.class;
                break;
            case R.id.mine_collect:
                target = MineCollectActivity.class;
                break;
            case R.id.mine_history:
                target = BrowserHistoryActivity.class;
                break;
            case R.id.mine_balance:
                target = AccountBalanceActivity.class;
                break;
            case R.id.mine_integral:
                target = MyIntegralActivity.class;
                break;
        }
        if (target != null) {
            startActivity(new Intent(getActivity(), target));
        }
    }
}
