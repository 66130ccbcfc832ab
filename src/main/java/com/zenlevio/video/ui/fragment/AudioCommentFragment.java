/*
 * Shows the discussion tab of an audio column: a paged comment list and a dialog for posting a
 * rated comment. onInitView reads the user token and the column and audio ids from the hosting
 * AudioColumnActivity and wires the list, so it must run before loadData or any paging call.
 * onRefresh and onLoadMore set pageNum and call getData. Its callback clears the list through
 * onLoadComplete on page 0 and appends each non-empty page. Tapping the comment label opens the
 * dialog, and a successful post reloads the list from page 0.
 */
package com.zenlevio.video.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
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
import com.zenlevio.video.ui.activity.AudioColumnActivity;
import com.zenlevio.video.ui.adapter.AudioCommentAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.StarBar;
import com.meikoz.core.widget.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 讨论
 */


public class AudioCommentFragment extends LazyLoadFragment implements XRecyclerView.LoadingListener {
    /**
     * Set by the view binder and set back to null on unbind. onLoadComplete and loadData check it
     * before touching the list.
     */
    @Bind(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    private String mUserToken;
    /**
     * Column id, sent as columnId when fetching comments. mAudioId below is the id a new comment
     * is posted against.
     */
    private String mCudioId;
    private String mAudioId;
    private List<CommentBean.ResponseBean> commentLists = new ArrayList<>();
    /**
     * Zero-based page of the latest request. onRefresh resets it and onLoadMore advances it before
     * each fetch.
     */
    private int pageNum = 0;
    private AudioCommentAdapter mAdapter;
    private AudioColumnActivity mAudioColumnActivity;
    @Bind(R.id.text_comment)
    TextView mTextComment;

    public static AudioCommentFragment newInstance() {
        AudioCommentFragment fragment = new AudioCommentFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.audio_comment_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitView() {
        mUserToken = PreferenceUtils.getString(mContext, "userToken", "");
        // Casts the host, so this fragment only works inside AudioColumnActivity. Its ids are read
        // once here, not on each request.
        mAudioColumnActivity = (AudioColumnActivity) getActivity();
        mCudioId = mAudioColumnActivity.mColumnId;
        mAudioId = mAudioColumnActivity.mId;

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.setRefreshProgressStyle(12);
        mXRecyclerView.setLoadingMoreProgressStyle(12);
        mXRecyclerView.setArrowImageView(R.mipmap.icon_down_arrow);
        // The adapter is given commentLists itself, so later addAll and clear calls show up once
        // notifyDataSetChanged runs.
        mAdapter = new AudioCommentAdapter(mContext, commentLists, "1");
        mXRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void loadData() {
        // The check skips the load when the views are not bound.
        if (mXRecyclerView != null) {
            mXRecyclerView.refresh();
            onRefresh();
        }
    }

    /**
     * Requests one page of ten comments for the column, with every value sent as a string. Both
     * callbacks read pageNum when the reply arrives, so they act on the page most recently asked
     * for.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userToken", mUserToken);
        map.put("columnId", mCudioId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(10));
        Api.ApiFactory.createApi().getComment(map).enqueue(new Callback<CommentBean>() {
            @Override
            public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {
                // Runs before the body is checked, so even a non-200 reply ends the spinner and,
                // on page 0, empties the list.
                onLoadComplete(pageNum);
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<CommentBean.ResponseBean> comments = response.body().getResponse();
                        // An empty or null page appends nothing; page 0 was already cleared and
                        // notified in onLoadComplete.
                        if (comments != null && comments.size() > 0) {
                            commentLists.addAll(comments);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<CommentBean> call, Throwable t) {

                // A failed page-0 load still empties the list. A failed load-more page is asked
                // for again on the next load-more.
                onLoadComplete(pageNum);
                if (pageNum > 0) {
                    pageNum--;
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        pageNum = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request, for example from page 0 to 1. A failed request steps it
        // back in onFailure.
        pageNum++;
        getData();
    }

    /**
     * On page 0 it drops every loaded comment before the new page is appended and ends the refresh
     * indicator. Any other page only ends the load-more indicator.
     */
    private void onLoadComplete(int page) {
        if (mXRecyclerView != null) {
            if (page == 0) {
                commentLists.clear();
                mAdapter.notifyDataSetChanged();
                mXRecyclerView.refreshComplete();
            } else {
                mXRecyclerView.loadMoreComplete();
            }
        }
    }


    @Override
    public View getScrollableView() {
        return mXRecyclerView;
    }

    /**
     * Builds a new dialog on each tap. The submit listener captures the dialog, the star bar and
     * the text field, checks them and posts the comment.
     */
    private void commentDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // Set after show(), so this layout replaces the dialog's default content instead of being
        // overwritten by it.
        window.setContentView(R.layout.comment_dialog);
        // lets the soft keyboard show for the edit field inside the dialog
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final StarBar mStarNum = (StarBar) window.findViewById(R.id.star_num);
        mStarNum.setIntegerMark(true);
        final EditText commentCon = (EditText) window.findViewById(R.id.edit_comment_con);
        window.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark is rounded up before the check, so 0.3 becomes 1 and passes, and only a
                // mark of 0 is refused. The same rounded value is sent as star.
                if ((int) Math.ceil(mStarNum.getStarMark()) == 0) {
                    ToastUtils.showToast(mContext, "评分不能为0");
                } else if (TextUtils.isEmpty(commentCon.getText())) {
                    ToastUtils.showToast(mContext, "内容不能为空");
                } else {
                    Callback<CommentVideoBean> callback = new Callback<CommentVideoBean>() {
                        @Override
                        public void onResponse(Call<CommentVideoBean> call, Response<CommentVideoBean> response) {
                            CommentVideoBean body = response.body();
                            // On code 200 the list reloads from page 0 and the reply text is
                            // shown. Any other reply, or a null body, only closes the dialog
                            // without a message.
                            if (body != null && body.getCode() == 200) {
                                onRefresh();
                                ToastUtils.showToast(mContext, body.getResponse());
                                dialog.dismiss();
                                // An errorMessage of "1" adds a centred toast with the text saved
                                // under "good" in preferences, or an empty one if nothing is
                                // saved.
                                if (body.getErrorMessage() != null && body.getErrorMessage().equals("1")) {
                                    ToastUtils.showCenterToast(getActivity(), PreferenceUtils.getString(mContext, "good", ""));
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<CommentVideoBean> call, Throwable t) {
                            ToastUtils.showToast(mContext, t.getMessage());
                            dialog.dismiss();
                        }
                    };
                    // Posted against the audio id as videoId, with flag 1, the typed text and the
                    // rounded star count as an integer.
                    Map<String, Object> map = new HashMap<>();
                    map.put("userToken", mUserToken);
                    map.put("videoId", mAudioId);
                    map.put("flag", 1);
                    map.put("message", commentCon.getText().toString());
                    map.put("star", (int) Math.ceil(mStarNum.getStarMark()));
                    Api.ApiFactory.createApi().onCommentVideo(map).enqueue(callback);
                }
            }


        });
    }


    @OnClick(R.id.text_comment)
    public void onViewClicked() {
        commentDialog();
    }
}
