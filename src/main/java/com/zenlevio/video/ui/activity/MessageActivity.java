/*
 * Shows the message screen, with two rows that each open their own list screen and two indicators
 * refreshed on every resume. The comment indicator depends only on a locally stored "comment_msg"
 * preference. The system indicator comes from an onMessageTag request sent with the stored
 * userToken. Leaving through the back button or the toolbar back icon starts MainActivity first
 * when isExsitMianActivity does not find it as the base of a running task.
 */
package com.zenlevio.video.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.MainActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.MessageTag;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.widget.CircleImageView;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends BaseMiniActivity {
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.title)
    ColorRelativeLayout mTitle;
    @Bind(R.id.civ_com)
    CircleImageView mCivCom;
    @Bind(R.id.rlzxc)
    RelativeLayout mRlzxc;
    @Bind(R.id.rl_msg_comment)
    RelativeLayout mRlMsgComment;
    @Bind(R.id.sys_civ)
    CircleImageView mSysCiv;
    @Bind(R.id.rlasd)
    RelativeLayout mRlasd;
    @Bind(R.id.rl_msg_sys)
    RelativeLayout mRlMsgSys;
    /**
     * Re-read from preferences on each onResume, so a token change made on another screen is
     * picked up before onMessageTag uses it.
     */
    private String userToken;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        userToken = PreferenceUtils.getString(this, "userToken");
        onMessageTag();
        // Any non-empty stored value shows the comment indicator; a missing key reads as "" and
        // hides it.
        if (!PreferenceUtils.getString(this, "comment_msg", "").equals("")) {
            mCivCom.setVisibility(View.VISIBLE);
        } else {
            mCivCom.setVisibility(View.GONE);
        }
    }

    /**
     * Asynchronous, so the indicator updates later in the callback. It counts as new messages only
     * when the code is 200 and getResponse() is above 0 (3 shows sys_civ, 0 hides it). A null
     * body, another code or a failure leaves the indicator as it was.
     */
    private void onMessageTag() {
        Callback<MessageTag> callback = new Callback<MessageTag>() {
            @Override
            public void onResponse(Call<MessageTag> call, Response<MessageTag> response) {
                MessageTag messageTag = response.body();
                if (messageTag != null) {
                    if (messageTag.getCode() == 200) {
                        int message = messageTag.getResponse();
                        if (message > 0) {
                            mSysCiv.setVisibility(View.VISIBLE);
                        } else {
                            mSysCiv.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<MessageTag> call, Throwable t) {

            }
        };
        Api.ApiFactory.createApi().onMessageTag(userToken).enqueue(callback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
    }

    @OnClick({R.id.image_goback, R.id.rl_msg_comment, R.id.rl_msg_sys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goback:
                // If MainActivity is already a task base, this screen only finishes; otherwise
                // MainActivity is started first and then this screen finishes.
                if (isExsitMianActivity(MainActivity.class)) {
                    this.finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    this.finish();
                }
                break;
            case R.id.rl_msg_comment:
                startActivity(new Intent(this, MyCommentActivity.class));
                break;
            case R.id.rl_msg_sys:
                startActivity(new Intent(this, SystemMessageActivity.class));
                break;
        }
    }

    /**
     * Resolves cls to a component and checks whether it is the base activity of any of up to 10
     * running tasks. It returns false when the intent resolves to nothing. Only the base activity
     * is compared, so cls sitting higher in some task's stack does not count.
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;//找到task栈
                }
            }
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isExsitMianActivity(MainActivity.class)) {
            this.finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }
}
