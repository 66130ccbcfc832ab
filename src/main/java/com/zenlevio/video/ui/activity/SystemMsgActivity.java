/*
 * Shows one system message in full. The time and summary text come straight from the launching
 * intent's createTime and name extras. The body is fetched by getMessageSys, which sends the
 * stored token and the intent's id as messageId, and is placed in mTextDetail when the server
 * answers with code 200. Non-200 replies and network failures show up only as toasts, and the back
 * image closes the screen.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.SysMessageBean;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息
 */

public class SystemMsgActivity extends BaseMiniActivity {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.title)
    ColorRelativeLayout mTitle;
    @Bind(R.id.sys_time)
    TextView mSysTime;
    @Bind(R.id.sys_con)
    TextView mSysCon;
    @Bind(R.id.text_detail)
    TextView mTextDetail;
    private String userToken;
    /**
     * Message id from the intent's id extra, sent as messageId, so a launch without that extra
     * puts a null id into the request map.
     */
    private String id;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        mTitleName.setText("系统消息");
       userToken = PreferenceUtils.getString(this,"userToken");
        id = getIntent().getStringExtra("id");
        mSysTime.setText(DateUtils.getStrTime(getIntent().getStringExtra("createTime")));
        mSysCon.setText(getIntent().getStringExtra("name"));
        // Called last so that userToken and id are already set when they go into the request map.
        getMessageSys();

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
    @OnClick(R.id.image_goback)
    public void onClick() {
        finish();
    }

    private void getMessageSys() {

        Callback<SysMessageBean> callback = new Callback<SysMessageBean>() {
            @Override
            public void onResponse(Call<SysMessageBean> call, Response<SysMessageBean> response) {
                // A null body, or one whose toString is empty, is dropped silently, and the detail
                // text stays as the layout set it.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    if(response.body().getCode()==200){
                        String sysTitle = response.body().getResponse();
                        mTextDetail.setText(sysTitle);
                    } else {
                        // Concatenating with an empty string shows "null" when the server sends no
                        // error message, rather than passing null to the toast.
                        ToastUtils.showToast(SystemMsgActivity.this,"" + response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SysMessageBean> call, Throwable t) {
                ToastUtils.showToast(SystemMsgActivity.this,t.getMessage());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("messageId", id);
        // The request is enqueued, so the callback runs later and fills mTextDetail only after
        // onInitialization has returned.
        Api.ApiFactory.createApi().getMessageDetail(map).enqueue(callback);
    }

}
