/*
 * Shows a paged list of videos matching a search text and lets the user collect, like and share
 * them. onRefresh and onLoadMore ask the presenter for one page, with pageNum as the state they
 * share with the onResponse and onFailure callbacks. onLoadComplete closes the pull-to-refresh or
 * load-more spinner and, for page 0, empties the list before new results are appended. Collect,
 * like and share bypass the presenter and enqueue Retrofit calls from Api.ApiFactory directly. A
 * share first fetches a share link from the server, then hands it to the Umeng share SDK, whose
 * activity results are forwarded in onActivityResult.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.SearchVideoBean;
import com.zenlevio.video.model.ShareBean;
import com.zenlevio.video.model.VideoCollectBean;
import com.zenlevio.video.model.VideoPariseBean;
import com.zenlevio.video.presenter.SearchVideoContract;
import com.zenlevio.video.presenter.SearchVideoLogicImpl;
import com.zenlevio.video.ui.adapter.VideosAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 作用：搜索视频界面
 */
public class SearchVideoActivity extends BaseMiniActivity implements XRecyclerView.LoadingListener, SearchVideoContract.NetworkView {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.title)
    ColorRelativeLayout mTitle;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;

    /**
     * Read once in onInitialization; an empty or missing token makes every page request go out
     * anonymously.
     */
    private String userToken;
    private String words;
    /**
     * Page size and zero-based page index sent with every request; onLoadMore advances the index
     * and onRefresh resets it.
     */
    private int pageSize = 10;
    private int pageNum = 0;
    /**
     * Backing list handed to the adapter, so it is changed in place and never replaced.
     */
    private List<SearchVideoBean.ResponseBean> mNetworkDatas = new ArrayList<>();
    private VideosAdapter mAdapter;
    private PopupWindow popupWindow;
    private View contenView;
    /**
     * Most recent page of results only; mNetworkDatas holds the accumulated list.
     */
    List<SearchVideoBean.ResponseBean> results;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_video;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("搜索视频");
        userToken = PreferenceUtils.getString(this, "userToken");
        // Search text passed by the launching screen under the "searchCon" extra; it is reused
        // unchanged for every page.
        words = getIntent().getStringExtra("searchCon");
        mAdapter = new VideosAdapter(this, R.layout.item_video, mNetworkDatas);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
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
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        // Any playing video is stopped when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled back (for example, by leaving full screen), the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected Class getLogicClazz() {
        return SearchVideoContract.class;
    }

    @OnClick(R.id.image_goback)
    public void onClick() {
        finish();
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        // Sets the list into its refreshing state; the direct onRefresh call then requests the
        // first page.
        mRecyclerview.refresh();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 makes the next onResponse clear the list before adding the new
        // page.
        pageNum = 0;
        // A logged-in request sends the token with flag 1, while an anonymous one sends "0" with
        // flag 0.
        if (!TextUtils.isEmpty(userToken)) {
            ((SearchVideoLogicImpl) mPresenter).onLoadNetworkData(words, pageNum, pageSize, userToken, 1);
        } else {
            ((SearchVideoLogicImpl) mPresenter).onLoadNetworkData(words, pageNum, pageSize, "0", 0);
        }
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request, so onResponse sees the page it asked for; for
        // example, after page 0 a load-more requests page 1.
        pageNum++;
        if (!TextUtils.isEmpty(userToken)) {
            ((SearchVideoLogicImpl) mPresenter).onLoadNetworkData(words, pageNum, pageSize, userToken, 1);
        } else {
            ((SearchVideoLogicImpl) mPresenter).onLoadNetworkData(words, pageNum, pageSize, "0", 0);
        }
    }

    @Override
    public void onResponse(SearchVideoBean responce) {
        // Runs before the code check, so a refresh that answers with an error code still empties
        // the list. For example, after three pages (30 items), a refresh first clears all 30 and
        // then appends the 10 new ones. A load-more answer only stops the footer spinner and keeps
        // the existing items.
        onLoadComplete(pageNum);
        if (responce.getCode() == 200) {
            results = responce.getResponse();
            mNetworkDatas.addAll(results);
            mAdapter.notifyDataSetChanged();
        } else if (responce.getCode() == 51) {
            ToastUtils.showToast(this, "您还没有登录");
        } else if (responce.getCode() == 52) {
            // An expired login drops the stored token, but userToken in this activity keeps its
            // value until the screen is created again.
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
        // With pageNum at 0, a failed refresh also clears the list and stops the header spinner.
        onLoadComplete(pageNum);
        // A failed load-more is asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
    }

    /**
     * The page argument decides which spinner to stop: 0 is the pull-to-refresh header, and
     * anything higher is the load-more footer.
     */
    private void onLoadComplete(int page) {
        if (page == 0) {
            mNetworkDatas.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        } else {
            mRecyclerview.loadMoreComplete();
        }
    }

    /**
     * @方法名: onVideoCollect
     * @功能描述：视频收藏
     * @参数说明: [userToken, videoId, view]
     */
    public void onVideoCollect(String userToken, String videoId, final ImageView view) {
        // Hides the progress dialog in both success and failure paths, then updates the tapped
        // icon from the server's answer.
        Callback<VideoCollectBean> callback = new Callback<VideoCollectBean>() {
            @Override
            public void onResponse(Call<VideoCollectBean> call, Response<VideoCollectBean> response) {
                dismissPDialog();
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    VideoCollectBean body = response.body();
                    if (body.getCode() == 200) {
                        // A response of 1 means the video is now collected; any other value is
                        // treated as un-collected, so the same request toggles the state.
                        if (body.getResponse() == 1) {
                            //收藏成功
                            if (response.body().getErrorMessage() != null && response.body().getErrorMessage().equals("1")) {
                                ToastUtils.showCenterToast(SearchVideoActivity.this, PreferenceUtils.getString(SearchVideoActivity.this, "good", ""));
                            }
                            view.setImageResource(R.mipmap.img_collect_checkd);
                            ToastUtils.showToast(SearchVideoActivity.this, "收藏成功");
                        } else {
                            //取消收藏
                            view.setImageResource(R.mipmap.img_collect);
                            ToastUtils.showToast(SearchVideoActivity.this, "已取消收藏");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCollectBean> call, Throwable t) {
                dismissPDialog();
                if (!TextUtils.isEmpty(t.toString())) {
                    ToastUtils.showToast(SearchVideoActivity.this, t.getMessage());
                }
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("videoId", videoId);
        // The collect request carries flag "2"; the like request below sends only token and video
        // id.
        map.put("flag", String.valueOf(2));

        Api.ApiFactory.createApi().onCollectVideo(map).enqueue(callback);
    }

    /**
     * @方法名: onVideoParise
     * @功能描述：视频点赞
     * @参数说明: [userToken, videoId, view]
     */
    public void onVideoParise(String userToken, String videoId, final ImageView view) {
        Callback<VideoPariseBean> callback = new Callback<VideoPariseBean>() {
            @Override
            public void onResponse(Call<VideoPariseBean> call, Response<VideoPariseBean> response) {
                dismissPDialog();
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    VideoPariseBean body = response.body();
                    if (body.getCode() == 200) {
                        // Same toggle as collecting: 1 marks the video liked, and any other value
                        // shows it as not liked. Here the plain toast comes before the centred
                        // "good" toast.
                        if (body.getResponse() == 1) {
                            //点赞成功

                            view.setImageResource(R.mipmap.img_parise_checkd);
                            ToastUtils.showToast(SearchVideoActivity.this, "点赞成功");
                            if (body.getErrorMessage() != null && body.getErrorMessage().equals("1")) {
                                ToastUtils.showCenterToast(SearchVideoActivity.this, PreferenceUtils.getString(SearchVideoActivity.this, "good", ""));
                            }
                        } else {
                            view.setImageResource(R.mipmap.img_parise);
                            ToastUtils.showToast(SearchVideoActivity.this, "已取消点赞");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoPariseBean> call, Throwable t) {
                dismissPDialog();
                if (!TextUtils.isEmpty(t.toString())) {
                    ToastUtils.showToast(SearchVideoActivity.this, t.getMessage());
                }
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("videoId", videoId);

        Api.ApiFactory.createApi().onPariseVideo(map).enqueue(callback);
    }

    //视频分享
    public void openPop(View view, final SearchVideoBean.ResponseBean responseBean) {

        // A fresh share panel and popup are built on every call, so the click listeners always
        // capture the video that was tapped.
        contenView = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        contenView.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoShare(userToken, responseBean, SHARE_MEDIA.QQ);
                popupWindow.dismiss();
            }
        });
        // The weibo entry only closes the panel and starts no share.
        contenView.findViewById(R.id.share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoShare(userToken, responseBean, SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoShare(userToken, responseBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                popupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The focusable popup fills the screen, and its half-transparent background dims
        // everything behind the panel.
        popupWindow = new PopupWindow(contenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        // Dismisses on a finger lift whose y lies above the top or below the bottom of
        // pop_alert_layout. Returning false still delivers the touch, so the share buttons keep
        // working.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取坐标点
                int height = contenView.findViewById(R.id.pop_alert_layout).getTop();
                int bottom = contenView.findViewById(R.id.pop_alert_layout).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 点击范围在三方布局之外，直接退出
                    if (y < height || y > bottom) {
                        popupWindow.dismiss();
                    }
                }

                return false;
            }
        });
        ColorDrawable dw = new ColorDrawable(0x80000000);// 半透明
        popupWindow.setBackgroundDrawable(dw);

        //显示popupwindow
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    //具体分享操作
    private void videoShare(String userToken, final SearchVideoBean.ResponseBean responseBean, final SHARE_MEDIA shareMedia) {
        // Only a 200 answer starts the SDK share, with the server's response as the link, the
        // video name as title and text, its image as thumbnail and its detail as description.
        // Other codes end silently.
        Callback<ShareBean> callback = new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    ShareBean body = response.body();
                    if (body.getCode() == 200) {
                        UMWeb web = new UMWeb(body.getResponse());
                        web.setTitle(responseBean.getName());//标题
                        web.setThumb(new UMImage(SearchVideoActivity.this, responseBean.getImgUrl()));  //缩略图
                        web.setDescription(responseBean.getDetail());//描述

                        new ShareAction(SearchVideoActivity.this)
                                .withText(responseBean.getName())
                                .withMedia(web)
                                .setPlatform(shareMedia)
                                .setCallback(shareListener)
                                .share();
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareBean> call, Throwable t) {
                ToastUtils.showToast(SearchVideoActivity.this, t.getMessage());
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        // The share request uses the video's own id from the tapped item.
        map.put("videoId", responseBean.getId());

        Api.ApiFactory.createApi().onVideoShare(map).enqueue(callback);
    }

    /**
     * Shows the progress dialog when the SDK starts a share and hides it on success, error or
     * cancel, each with its own long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showPDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SearchVideoActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            dismissPDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissPDialog();
            Toast.makeText(SearchVideoActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissPDialog();
            Toast.makeText(SearchVideoActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives results from the platform apps it opened here; without this call
        // its share callbacks may not fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
