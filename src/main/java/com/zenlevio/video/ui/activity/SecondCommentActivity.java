/*
 * Shows one comment as a list header, pages through its replies below it, and lets the user post a
 * reply. onInitialization takes the comment and flag from the intent and the token from
 * preferences, then builds the header and the adapter. onInitData2Remote starts the first load.
 * onRefresh and onLoadMore ask the presenter for page pageNum of pageSize replies, and the
 * presenter answers through onResponse or onFailure. Both answers first call onLoadComplete, which
 * stops the spinner and empties the shared reply list when the page is 0. Posting calls Api
 * directly and reloads from page 0 when it succeeds.
 */
package com.zenlevio.video.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.app.ImageLoader;
import com.zenlevio.video.model.CommentBean;
import com.zenlevio.video.model.CommentVideoBean;
import com.zenlevio.video.model.SecondCommentBean;
import com.zenlevio.video.presenter.SecondCommentContract;
import com.zenlevio.video.presenter.SecondCommentLogicImpl;
import com.zenlevio.video.ui.adapter.SecondCommentAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.StarBar;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.base.BaseActivity;
import com.meikoz.core.util.DateUtils;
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
 * 评论详情
 */
public class SecondCommentActivity extends BaseActivity implements SecondCommentContract.NetworkView, XRecyclerView.LoadingListener {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    @Bind(R.id.second_comment)
    TextView mSecondComment;
    private String userToken;
    /**
     * The parent comment. onInitialization dereferences it at once, so the "serialize" extra must
     * be present.
     */
    private CommentBean.ResponseBean mComment;
    private View headerView;
    private ImageView mHeadImg;
    private TextView mName;
    private TextView mHospital;
    private TextView mCommentCon;
    private TextView mTime;
    private SecondCommentAdapter mAdapter;
    /**
     * Zero-based page index. A value of 0 also tells onLoadComplete to clear the list.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * The adapter renders this same list, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<SecondCommentBean.ResponseBean> mResponseBeen = new ArrayList<>();
    private TextView mAllComment;
    /**
     * Not read by this class; it is only forwarded with each posted reply.
     */
    private String flag;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_second_comment;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("详情");
        userToken = PreferenceUtils.getString(this, "userToken");
        flag = getIntent().getStringExtra("flag");
        mComment = (CommentBean.ResponseBean) getIntent().getSerializableExtra("serialize");
        mAdapter = new SecondCommentAdapter(this, R.layout.second_comment_item, mResponseBeen);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(0);
        mRecyclerview.setArrowImageView(R.mipmap.icon_down_arrow);

        // Passing the content view as parent with attachToRoot false gives the header its layout
        // params without adding it there. XRecyclerView adds it instead.
        headerView = LayoutInflater.from(this).inflate(R.layout.second_comment_headview, (ViewGroup) findViewById(android.R.id.content), false);
        mRecyclerview.addHeaderView(headerView);
        mHeadImg = (ImageView) headerView.findViewById(R.id.comment_image);
        mName = (TextView) headerView.findViewById(R.id.doctor_name);
        mHospital = (TextView) headerView.findViewById(R.id.hospital_name);
        mCommentCon = (TextView) headerView.findViewById(R.id.comment_text);
        mTime = (TextView) headerView.findViewById(R.id.text_times);
        mAllComment = (TextView) headerView.findViewById(R.id.all_comment);
        // The header is filled once from the intent data, and reply loads never update it.
        ImageLoader.getInstance().displayCricleImage(this, mComment.getHeadImgUrl(), mHeadImg);
        mName.setText(mComment.getNickName());
        mHospital.setText(mComment.getHospital());
        mCommentCon.setText(mComment.getMessage());
        mTime.setText(DateUtils.getStrTime(String.valueOf(mComment.getCreateTime())));
        mRecyclerview.setAdapter(mAdapter);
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

    @Override
    public void onResponse(SecondCommentBean responce) {
        // Called before the code is checked, so the spinner stops on error codes too. On page 0
        // the list is cleared first, so a refresh replaces the replies rather than appending to
        // them.
        onLoadComplete(pageNum);
        if (responce.getCode() == 200) {
            List<SecondCommentBean.ResponseBean> responses = responce.getResponse();
            // The "all comments" label is shown once any page returns replies and is never hidden
            // again.
            if (responses.size() != 0) {
                mAllComment.setVisibility(View.VISIBLE);
            }
            mResponseBeen.addAll(responses);
            mAdapter.notifyDataSetChanged();
        } else if (responce.getCode() == 51) {
            ToastUtils.showToast(this, "您还没有登录");
        } else if (responce.getCode() == 52) {
            // Only the stored token is removed. The userToken field keeps its value until the
            // activity is created again.
            PreferenceUtils.remove(this, "userToken");
            ToastUtils.showToast(this, "登录过期，请重新登录");
        } else if (responce.getCode() == 53) {
            ToastUtils.showToast(this, "用户不存在");
        } else if (responce.getCode() == 54) {
            ToastUtils.showToast(this, "账户已停用");
        }

    }

    @Override
    public void onFailure(String msg) {
        onLoadComplete(pageNum);
        // Example: onLoadMore raises pageNum from 2 to 3, the request fails, and pageNum goes back
        // to 2, so the next onLoadMore asks for page 3 again. A failed refresh keeps pageNum at 0,
        // and onLoadComplete has already emptied the list.
        if (pageNum > 0) {
            pageNum--;//失败的页下次加载更多时重新请求
        }
        ToastUtils.showToast(this, msg);
    }

    @OnClick({R.id.second_comment, R.id.image_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.second_comment:
                commentDialog();
                break;
            case R.id.image_goback:
                finish();
                break;
        }
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        // Shows the refresh indicator, then issues the page-0 request.
        mRecyclerview.refresh();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the response handling clears the old replies.
        pageNum = 0;
        ((SecondCommentLogicImpl) mPresenter).onLoadNetworkData(userToken, mComment.getId(), pageNum, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFailure rolls it back.
        pageNum++;
        ((SecondCommentLogicImpl) mPresenter).onLoadNetworkData(userToken, mComment.getId(), pageNum, pageSize);
    }

    @Override
    protected Class getLogicClazz() {
        // mPresenter is later cast to SecondCommentLogicImpl, so the presenter built for this
        // contract must be of that type.
        return SecondCommentContract.class;
    }

    /**
     * The parameter shadows the field; both callers pass the field's current value.
     */
    private void onLoadComplete(int pageNum) {
        if (pageNum == 0) {
            mResponseBeen.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        } else {
            mRecyclerview.loadMoreComplete();
        }
    }

    private void commentDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window's content is replaced, because the custom layout
        // is set on the live window.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.comment_dialog);
        // Clearing this flag lets the EditText in the custom layout bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        StarBar mStarNum = (StarBar) window.findViewById(R.id.star_num);
        // The shared dialog layout includes a rating bar. It is hidden here and its value is not
        // sent.
        mStarNum.setVisibility(View.GONE);
        final EditText commentCon = (EditText) window.findViewById(R.id.edit_comment_con);
        window.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only zero-length input is rejected; text made only of spaces is posted.
                if (TextUtils.isEmpty(commentCon.getText())) {
                    ToastUtils.showToast(SecondCommentActivity.this, "内容不能为空");
                } else {
                    Callback<CommentVideoBean> callback = new Callback<CommentVideoBean>() {
                        @Override
                        public void onResponse(Call<CommentVideoBean> call, Response<CommentVideoBean> response) {
                            CommentVideoBean body = response.body();
                            if (body != null && body.getCode() == 200) {
                                // Reloads from page 0 so the new reply appears in the list.
                                onRefresh();
                                ToastUtils.showToast(SecondCommentActivity.this, body.getResponse());
                                dialog.dismiss();
                                // An errorMessage of "1" on success adds a centered toast with the
                                // stored "good" text, which defaults to "".
                                if (body.getErrorMessage() != null && body.getErrorMessage().equals("1")) {
                                    ToastUtils.showCenterToast(SecondCommentActivity.this, PreferenceUtils.getString(SecondCommentActivity.this, "good", ""));
                                }
                            } else {
                                // When the body is missing, the HTTP status message is shown.
                                // Appending "" turns a null message into the text "null".
                                ToastUtils.showToast(SecondCommentActivity.this, (body != null ? body.getErrorMessage() : response.message()) + "");
                                dialog.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(Call<CommentVideoBean> call, Throwable t) {
                            ToastUtils.showToast(SecondCommentActivity.this, t.getMessage());
                            dialog.dismiss();
                        }
                    };
                    Map<String, Object> map = new HashMap<>();
                    map.put("userToken", userToken);
                    map.put("videoId", mComment.getVideoId());
                    // The reply is tied to the parent through its id, and the video id is taken
                    // from the same comment.
                    map.put("parentId", mComment.getId());
                    map.put("message", commentCon.getText().toString());
                    map.put("flag", flag);
                    Api.ApiFactory.createApi().onCommentVideo(map).enqueue(callback);
                }

            }
        });
    }
}
