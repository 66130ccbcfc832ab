/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more. Each reload
 * resets pageNum to 0 and asks the presenter for a page of pageSize items. The reply comes back
 * through onResponse or onFailure, which first stop the matching spinner via onLoadComplete and,
 * for page 0, empty the list before new items are appended. A refresh also sends an addSysMessage
 * request, and deleteSysMsg removes one message by id and then reloads from the first page.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.AddSysMessageBean;
import com.zenlevio.video.model.DeleteSysMsgBean;
import com.zenlevio.video.model.MessageBean;
import com.zenlevio.video.presenter.MessageContract;
import com.zenlevio.video.presenter.MessageLogicImpl;
import com.zenlevio.video.ui.adapter.MessageAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息
 */

public class SystemMessageActivity extends BaseMiniActivity implements XRecyclerView.LoadingListener, MessageContract.NetworkView {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.title)
    ColorRelativeLayout mTitle;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    private MessageAdapter mAdapter;

    /**
     * Page index last requested. onResponse and onFailure read it when the reply arrives, so it
     * must still hold the page that reply belongs to; after two load-mores it is 2, and a reply
     * then runs loadMoreComplete instead of clearing the list.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * List handed to the adapter when it is created; onResponse appends to it and then calls
     * notifyDataSetChanged so the list view redraws.
     */
    private List<MessageBean.ResponseBean> mNetworkDatas = new ArrayList<>();
    private String userToken;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        // Writes an empty string to the system_msg preference each time the screen opens.
        PreferenceUtils.setString(this,"system_msg","");
        mTitleName.setText("系统消息 ");
        // The token is read only once here; a missing token shows up later as the failure text
        // that onFailure checks for.
        userToken = PreferenceUtils.getString(this,"userToken");
        mAdapter=new MessageAdapter(this,R.layout.message_layout,mNetworkDatas);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(0);
        mRecyclerview.setArrowImageView(R.mipmap.icon_down_arrow);
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads from page 0, which replaces the list, so the pages already shown are not added
        // again.
        pageNum = 0;
        ((MessageLogicImpl) mPresenter).getMessage(userToken,pageNum,pageSize);


    }

    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected Class getLogicClazz() {
        // mPresenter is cast to MessageLogicImpl before every getMessage call in this class, so
        // whatever is created for this contract must be that type or the cast throws.
        return MessageContract.class;
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        // Starts the list's refresh indicator, which onLoadComplete(0) later stops, and then
        // reloads page 0.
        mRecyclerview.refresh();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 0;

        // Both requests are asynchronous and independent; nothing orders the addSysMessage reply
        // relative to the message page.
        addSysMessage(userToken);
        ((MessageLogicImpl) mPresenter).getMessage(userToken,pageNum,pageSize);
    }

    @Override
    public void onLoadMore() {
        // Advances before asking, so the first load-more after a refresh requests page 1.
        pageNum++;
        ((MessageLogicImpl) mPresenter).getMessage(userToken,pageNum,pageSize);

    }
    /**
     * Sends the token to the addSysMessage endpoint; a successful reply changes nothing on screen,
     * and only a transport failure is shown, as a toast of the throwable's message.
     */
    private void addSysMessage(String userToken) {
        Callback<AddSysMessageBean> callback = new Callback<AddSysMessageBean>() {
            @Override
            public void onResponse(Call<AddSysMessageBean> call, Response<AddSysMessageBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    AddSysMessageBean body = response.body();
                    if(body.getCode()==200){
                    }
                }
            }
            @Override
            public void onFailure(Call<AddSysMessageBean> call, Throwable t) {
                ToastUtils.showToast(SystemMessageActivity.this,t.getMessage());
            }
        };
        Api.ApiFactory.createApi().addSysMessage(userToken).enqueue(callback);

    }

    @Override
    public void onResponse(MessageBean responce) {
        // Runs before the append: on page 0 it empties the list, so the new first page replaces
        // what was shown; on later pages it only stops the load-more footer.
        onLoadComplete(pageNum);
        // Codes other than 200 and 51 to 54 only stop the spinner, leaving the list as
        // onLoadComplete left it, which is empty for page 0.
        if(responce.getCode()==200){
            mNetworkDatas.addAll(responce.getResponse());
            mAdapter.notifyDataSetChanged();

        }else  if(responce.getCode()==51){
            ToastUtils.showToast(SystemMessageActivity.this,"您还没有登录");
        }else if(responce.getCode()==52){
            // Code 52 (login expired) removes the saved token, but the userToken field keeps its
            // old value until the screen is created again.
            PreferenceUtils.remove(this,"userToken");
            ToastUtils.showToast(SystemMessageActivity.this,"登录过期，请重新登录");
        }else if(responce.getCode()==53){
            ToastUtils.showToast(SystemMessageActivity.this,"用户不存在");
        }else if(responce.getCode()==54){
            ToastUtils.showToast(SystemMessageActivity.this,"账户已停用");
        }
    }



    @Override
    public void onFailure(String msg) {
        // Called with the failed page before pageNum is lowered, so a failed load-more closes the
        // footer, while a failed first page closes the refresh header and empties the list.
        onLoadComplete(pageNum);
        // A failed load-more is asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
        // Exact match on the failure text for a null userToken value, shown as a not-logged-in
        // toast; any other failure message is not shown.
        if(TextUtils.equals(msg,"Field map contained null value for key 'userToken'.")){
            ToastUtils.showToast(this,"您还没有登录呢");
        }


    }

    private void onLoadComplete(int page) {
        // Page 0 stands for a refresh, so the old items go and the header indicator stops; any
        // other page stops only the load-more indicator.
        if (0 == page) {
            mNetworkDatas.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        }else{
            mRecyclerview.loadMoreComplete();
        }
    }
    /**
     * Deletes one message by id. On code 200 it reloads from page 0 via onInitData2Remote and
     * shows the server's response text; otherwise it shows the error message, which the
     * empty-string concatenation renders as "null" when it is missing.
     */
    public void deleteSysMsg(String userToken, String messageId) {
        Callback<DeleteSysMsgBean> callback = new Callback<DeleteSysMsgBean>() {
            @Override
            public void onResponse(Call<DeleteSysMsgBean> call, Response<DeleteSysMsgBean> response) {
                // Bodies that are null or print as empty are ignored without any toast.
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    DeleteSysMsgBean body = response.body();
                    if(body.getCode()==200){
                        onInitData2Remote();
                        ToastUtils.showToast(SystemMessageActivity.this, body.getResponse());
                    } else {
                        ToastUtils.showToast(SystemMessageActivity.this,"" + body.getErrorMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<DeleteSysMsgBean> call, Throwable t) {
                ToastUtils.showToast(SystemMessageActivity.this,t.getMessage());
            }
        };
        Map<String,String> map = new HashMap<>();
        map.put("userToken",userToken);
        map.put("messageId",messageId);
        Api.ApiFactory.createApi().deleteSysMsg(map).enqueue(callback);
    }
}
