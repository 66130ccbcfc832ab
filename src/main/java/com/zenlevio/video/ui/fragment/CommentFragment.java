/*
 * Shows a paged list of comments under a star-rating header and lets the user post a rated
 * comment. Every load goes through the presenter's onLoadConmmentData with userToken, columnId,
 * pageNum and pageSize. Results come back through onSuccess or onFailure, which first call
 * onLoadComplete to clear the rows on page 0 and stop the matching progress indicator. Page 0 is
 * requested on each resume, on pull-to-refresh, on remote init, when a "broadcast" intent switches
 * column and video, and after a successful post. The comment dialog checks the star mark and the
 * text, then posts straight through Api and refreshes when the reply code is 200.
 */
package com.zenlevio.video.ui.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.CommentBean;
import com.zenlevio.video.model.CommentVideoBean;
import com.zenlevio.video.presenter.CommentContract;
import com.zenlevio.video.presenter.CommentLogicImpl;
import com.zenlevio.video.ui.adapter.CommentAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.StarBar;
import com.zenlevio.video.widget.circleimage.YStarView;
import com.meikoz.core.base.rx.Base1Fragment;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentFragment extends Base1Fragment implements CommentContract.CommentView, XRecyclerView.LoadingListener {
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    /**
     * Argument keys written by newInstance and read back in onInitView.
     */
    private static final String ARG_COLUMN_ID = "columnId";
    private static final String ARG_VIDEO_ID = "videoId";
    private YStarView starBar;
    private CommentAdapter mAdapter;
    private String columnId;
    private String videoId;
    /**
     * Zero-based page index: 0 means a refresh that replaces the rows, and each load more raises
     * it by one.
     */
    private int pageNum = 0;
    private String userToken;
    private int pageSize = 10;
    /**
     * The adapter is built on this same list, so the list is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<CommentBean.ResponseBean> commentBeen = new ArrayList<>();
    @Bind(R.id.text_comment)
    TextView mTextComment;

    public CommentFragment() {
        // Required empty public constructor
    }

    /**
     * The IDs go into the arguments bundle, so a fragment recreated by the system still finds them
     * in onInitView.
     */
    public static CommentFragment newInstance(String columnId, String videoId) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLUMN_ID, columnId);
        args.putString(ARG_VIDEO_ID, videoId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("CommentFragment");
        super.onResume();
        // Every return to the fragment starts again from page 0 and reloads the comments.
        pageNum = 0;
        ((CommentLogicImpl) mPresenter).onLoadConmmentData(userToken, columnId,pageNum,pageSize);

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The token is read once here and reused for every page load and comment post.
        userToken = PreferenceUtils.getString(mContext, "userToken");
        if (getArguments() != null) {
            columnId = getArguments().getString(ARG_COLUMN_ID);
            videoId = getArguments().getString(ARG_VIDEO_ID);
        }
        IntentFilter intentFilter = new IntentFilter("broadcast");
        // Registered on mContext here and unregistered on the same context in onDestroy.
        mContext.registerReceiver(broadcastReceiver, intentFilter);
        mAdapter = new CommentAdapter(mContext, R.layout.comment_item, commentBeen);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(0);
        mRecyclerview.setArrowImageView(R.mipmap.icon_down_arrow);
        // The header is inflated against the content root only for its layout params (attach is
        // false), then added to the list as a header.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.commend_head, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mRecyclerview.addHeaderView(headerView);
        starBar = (YStarView) headerView.findViewById(R.id.star_num_head);
        starBar.setStarCount(5);
        // The header shows the saved "star" value, or 0 when none is stored.
        starBar.setRating(PreferenceUtils.getInt(mContext, "star", 0));
        starBar.setChange(false);
        starBar.setHalf(false);
        starBar.setStar(R.mipmap.img_stars_yell, R.mipmap.img_stars_white);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.smoothScrollToPosition(0);
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both IDs are overwritten from the extras, and page 0 of the new column is loaded.
            columnId = intent.getStringExtra("columnId");
            videoId = intent.getStringExtra("videoId");
            pageNum = 0;
            ((CommentLogicImpl) mPresenter).onLoadConmmentData(userToken, columnId,pageNum,pageSize);
        }
    };

    @Override
    public void onSuccess(CommentBean commentBean) {
        // onLoadComplete runs before the rows are added. On a refresh, for example, 10 old rows
        // are cleared and then the new page is appended, while a load more of page 2 only appends.
        onLoadComplete(pageNum);
        if (commentBean.getCode() == 200) {
            List<CommentBean.ResponseBean> response = commentBean.getResponse();
            commentBeen.addAll(response);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "" + commentBean.getErrorMessage());
        }
    }

    @Override
    public void onFailure(String msg) {
        // For example, when a load more from page 1 to page 2 fails, pageNum drops back to 1 and
        // the refresh or load-more spinner is still stopped.
        onLoadComplete(pageNum);
        if (pageNum > 0) {
            pageNum--;//失败的页下次加载更多时重新请求
        }
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    protected Class getLogicClazz() {
        return CommentContract.class;
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        ((CommentLogicImpl) mPresenter).onLoadConmmentData(userToken, columnId,pageNum,pageSize);
    }

    @Override
    public void onLoadMore() {
        // pageNum is raised before the request, and onSuccess and onFailure read it when the reply
        // arrives.
        pageNum++;
        ((CommentLogicImpl) mPresenter).onLoadConmmentData(userToken, columnId,pageNum,pageSize);
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        // Shows the pull-to-refresh indicator before fetching page 0.
        mRecyclerview.refresh();
        onRefresh();
    }
    /**
     * A page-0 reply clears the shared list and ends the refresh indicator, and any later page
     * ends the load-more indicator instead.
     */
    private void onLoadComplete(int page) {
        if (page==0) {
            commentBeen.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        } else {
            mRecyclerview.loadMoreComplete();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onInitView.
        mContext.unregisterReceiver(broadcastReceiver);
    }

    @OnClick(R.id.text_comment)
    public void onClick() {
        commentDialog();
    }

    private void commentDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.comment_dialog);
        // AlertDialog sets this flag when its own content has no text field, so clearing it lets
        // the EditText in the custom layout bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final StarBar mStarNum = (StarBar) window.findViewById(R.id.star_num);
        mStarNum.setIntegerMark(true);
        final EditText commentCon = (EditText) window.findViewById(R.id.edit_comment_con);
        window.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark is rounded up, so 2.3 is sent as 3 and only an untouched bar (0) is
                // refused.
                if (((int) Math.ceil(mStarNum.getStarMark())) == 0) {
                    ToastUtils.showToast(mContext, "评分不能为0");
                    return;
                }
                if (TextUtils.isEmpty(commentCon.getText())) {
                    ToastUtils.showToast(mContext, "内容不能为空");
                    return;
                }
                // On code 200 the list reloads from page 0 and the reply text is shown, and an
                // error message of "1" also shows the stored "good" text in the centre. The dialog
                // is dismissed on every outcome.
                Callback<CommentVideoBean> callback = new Callback<CommentVideoBean>() {
                    @Override
                    public void onResponse(Call<CommentVideoBean> call, Response<CommentVideoBean> response) {
                        CommentVideoBean body = response.body();
                        if (body != null && body.getCode()==200){
                            onRefresh();
                            ToastUtils.showToast(mContext, body.getResponse());
                            if (body.getErrorMessage()!=null&&body.getErrorMessage().equals("1")) {
                                ToastUtils.showCenterToast(getActivity(), PreferenceUtils.getString(mContext, "good", ""));
                            }
                            dialog.dismiss();
                        }else{
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentVideoBean> call, Throwable t) {
                        ToastUtils.showToast(mContext, t.getMessage());
                        dialog.dismiss();
                    }
                };
                // The star value uses the same ceil rounding as the check above, and flag is
                // always 2.
                Map<String, Object> map = new HashMap<>();
                map.put("userToken", userToken);
                map.put("videoId", videoId);
                map.put("message", commentCon.getText().toString());
                map.put("star", (int) Math.ceil(mStarNum.getStarMark()));
                map.put("flag", 2);
                Api.ApiFactory.createApi().onCommentVideo(
                        map
                ).enqueue(callback);
            }
        });
    }

    @Override
    public View getScrollableView() {
        // The list is handed to the base class as this fragment's scrollable view.
        return mRecyclerview;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started.
        MobclickAgent.onPageEnd("CommentFragment");
    }

}
