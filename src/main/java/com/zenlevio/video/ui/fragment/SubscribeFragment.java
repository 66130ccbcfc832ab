/*
 * Shows a paged, pull-to-refresh list of subscribed videos, and lets a user with a stored token
 * collect, like, share or open each one. Loading goes through the presenter. onRefresh and
 * onLoadMore send a page request using the shared pageNum. onSuccess and onFailure read that same
 * pageNum to end the matching spinner and to decide whether the list is replaced or appended. The
 * inner adapter binds the rows, and its buttons send direct Retrofit requests for collect, like
 * and share. A completed share then fires onLoginSign, and onDestroy releases the views, the
 * presenter and the share API.
 */
package com.zenlevio.video.ui.fragment;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.videoplayer.BigVideoPlayer;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.BaseModelBean;
import com.zenlevio.video.model.ShareBean;
import com.zenlevio.video.model.SubscribeBean;
import com.zenlevio.video.model.VideoCollectBean;
import com.zenlevio.video.model.VideoPariseBean;
import com.zenlevio.video.presenter.SubscribeContract;
import com.zenlevio.video.presenter.SubscribeLogicImpl;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.utils.NetworkUtils;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.meikoz.core.base.BaseFragment;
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
 * Acts as both the recycler's loading listener and the presenter's view, so the list and the
 * presenter both call back into the same paging state.
 */
public class SubscribeFragment extends BaseFragment implements XRecyclerView.LoadingListener, SubscribeContract.VideoSubscribe {


    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;
    @Bind(R.id.noNetwork)
    LinearLayout mNoNetwork;
    @Bind(R.id.noData)
    LinearLayout mNoData;
    /**
     * Zero-based page index, read by both the request and the response handling. At 0 the next
     * response replaces the list; above 0 it is appended.
     */
    private int pageNum = 0;
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 10;
    /**
     * The adapter gets this same list, so changes show up only after notifyDataSetChanged.
     */
    private List<SubscribeBean.ResponseBean> mResponseBeen = new ArrayList<>();
    private SubscribeVideoAdapter mAdapter;
    /**
     * Holds the most recent share popup, so the button handlers created before it can still
     * dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Content view of that popup, kept so the touch interceptor can read the sheet's bounds.
     */
    private View contenView;
    /**
     * Read from preferences in onInitView and again in onResume, so a token saved while the
     * fragment was away is used on the next load.
     */
    private String userToken;
    private boolean isTrue;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_subscribe;
    }

    @Override
    protected void onInitView(Bundle bundle) {
        mImageGoback.setVisibility(View.GONE);
        mTitleName.setText("订阅话题");
        userToken = PreferenceUtils.getString(getActivity(), "userToken");
        // The adapter wraps mResponseBeen, so the paging code only has to change the list and
        // notify.
        mAdapter = new SubscribeVideoAdapter(mContext, R.layout.sub_video_item, mResponseBeen);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        // Registers this fragment so pulling down calls onRefresh and reaching the end calls
        // onLoadMore.
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(0);
        mRecyclerview.setArrowImageView(R.mipmap.icon_down_arrow);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SubscribeFragment");
        // Every resume re-reads the token and reloads page 0, so state changed on other screens,
        // such as a login, shows up here.
        userToken = PreferenceUtils.getString(getActivity(), "userToken");
        onInitData2Remote();
    }

    @Override
    public void onSuccess(SubscribeBean subscribeBean) {
        onLoadComplete(pageNum);
        if (subscribeBean.getCode() == 200) {
            mNoNetwork.setVisibility(View.GONE);
            List<SubscribeBean.ResponseBean> response = subscribeBean.getResponse();
            mResponseBeen.addAll(response);
            mAdapter.notifyDataSetChanged();
            // The empty view depends on the total list size. A load-more that returns no rows
            // keeps the earlier rows, and the empty view stays hidden.
            if (mResponseBeen.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
            } else {
                mNoData.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(getActivity(), subscribeBean.getErrorMessage() + "");
        }
    }

    @Override
    public void onFailure(String msg) {
        // This also ends the refresh or load-more spinner. On page 0 it empties the list too,
        // although nothing new is added. A failed later page is asked for again on the next
        // load-more.
        onLoadComplete(pageNum);
        if (pageNum > 0) {
            pageNum--;
        }
        mNoNetwork.setVisibility(View.VISIBLE);
        // Without a network link the no-network view stays visible. With one, the empty view is
        // shown and the no-network view is hidden with INVISIBLE, so it still takes up its
        // space.
        if ((NetworkUtils.getNetworkType(mContext) == NetworkUtils.NETWORK_NONE) ||
                (NetworkUtils.getNetworkType(mContext) == NetworkUtils.NETWORK_DISCONNECTED)) {
            if (TextUtils.equals(msg, "Field map contained null value for key 'userToken'.")) {
                mNoNetwork.setVisibility(View.VISIBLE);
            }
        } else {
            mNoData.setVisibility(View.VISIBLE);
            mNoNetwork.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the response replace the list instead of appending to it.
        pageNum = 0;
        ((SubscribeLogicImpl) mPresenter).subscribeVideo(userToken, pageNum, pageSize);
    }

    @Override
    public void onLoadMore() {
        // It advances before the request; onFailure steps it back.
        pageNum++;
        ((SubscribeLogicImpl) mPresenter).subscribeVideo(userToken, pageNum, pageSize);
    }

    @Override
    protected Class getLogicClazz() {
        return SubscribeContract.class;
    }

    /**
     * Takes the page of the request that just ended. Page 0 clears the rows before any new ones
     * arrive and closes the pull-to-refresh header; any other page only closes the load-more
     * footer.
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

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        mRecyclerview.refresh();
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        JCVideoPlayer.releaseAllVideos();        //释放所有

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-tracking session started in onResume, then stops any playing video.
        MobclickAgent.onPageEnd("SubscribeFragment");
        JCVideoPlayer.releaseAllVideos();        //释放所有

    }

    @OnClick(R.id.noNetwork)
    public void onClick() {
        onRefresh();
    }


    /**
     * Binds one row for each SubscribeBean.ResponseBean. Row holders are reused, so every icon and
     * listener is set again on each bind.
     */
    public class SubscribeVideoAdapter extends RecyclerAdapter<SubscribeBean.ResponseBean> {


        public SubscribeVideoAdapter(Context context, int layoutId, List<SubscribeBean.ResponseBean> datas) {
            super(context, layoutId, datas);

        }

        /**
         * Reads the player, the row container and the three action icons from the holder. It then
         * fills them from the bean and attaches click handlers that capture this row's bean.
         */
        @Override
        public void convert(RecyclerViewHolder recyclerViewHolder, final SubscribeBean.ResponseBean responseBean) {
            final BigVideoPlayer player = (BigVideoPlayer) recyclerViewHolder.getView(R.id.player_list_video);
            RelativeLayout subscribeVideo = (RelativeLayout) recyclerViewHolder.getView(R.id.subscribeVideo);
            final ImageView collect = (ImageView) recyclerViewHolder.getView(R.id.sub_image_collect);
            final ImageView parise = (ImageView) recyclerViewHolder.getView(R.id.sub_image_parise);
            ImageView share = (ImageView) recyclerViewHolder.getView(R.id.sub_image_share);
            // Only rows with isMoney 0 get their video URL. The others are set up with an empty
            // URL, so the player shows only the thumbnail. Both branches load the thumbnail with
            // FIT_XY.
            if (responseBean.getIsMoney() == 0) {
                player.setUp(responseBean.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");

                //播放前预览图
                player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext)
                        .load(responseBean.getImgUrl())
                        .into(player.thumbImageView);

            } else {
                //设置提示播放
                player.setUp("", JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext)
                        .load(responseBean.getImgUrl())
                        .into(player.thumbImageView);
            }
            recyclerViewHolder.setText(R.id.sub_video_title, responseBean.getName());
            recyclerViewHolder.setText(R.id.sub_topic_name, responseBean.getDetail());
            int isCollect = responseBean.getIsCollect();
            final int isParise = responseBean.getIsGoods();
            // Both branches set an image, so a reused holder never keeps the previous row's icon.
            if (isCollect == 1) {
                collect.setImageResource(R.mipmap.img_collect_checkd);
            } else {
                collect.setImageResource(R.mipmap.img_collect);
            }
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is checked in preferences at click time; without one,
                    // LoginActivity opens instead. The request itself is sent with the userToken
                    // field.
                    String tokens = PreferenceUtils.getString(mContext, "userToken");
                    if (!TextUtils.isEmpty(tokens)) {
                        // The progress dialog shown here is dismissed in both callbacks of the
                        // request.
                        showPDialog();
                        onVideoCollect(userToken, responseBean.getId(), collect);
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
            // The like icon follows isGoods the same way the collect icon follows isCollect, and
            // its click path has the same token check.
            if (isParise == 1) {
                parise.setImageResource(R.mipmap.img_parise_checkd);
            } else {
                parise.setImageResource(R.mipmap.img_parise);
            }
            parise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tokens = PreferenceUtils.getString(mContext, "userToken");
                    if (!TextUtils.isEmpty(tokens)) {
                        showPDialog();
                        onVideoParise(userToken, responseBean.getId(), parise);
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's bean, so the share target picked later knows which video
                    // to share.
                    openPop(v, responseBean);
                }
            });

            subscribeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the details screen also needs a stored token. The video ID and the
                    // column ID go along as extras.
                    String tokens = PreferenceUtils.getString(mContext, "userToken");
                    if (!TextUtils.isEmpty(tokens)) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("videoId", responseBean.getId());
                        intent.putExtra("columnId", responseBean.getColumnId());
                        mContext.startActivity(intent);
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }

                }
            });

        }
    }

    /**
     * 视频收藏
     *
     * @param userToken
     * @param videoId
     */
    private void onVideoCollect(String userToken, String videoId, final ImageView view) {

        // The server's reply decides the icon: response 1 means the video is now collected, and
        // any other value means it was removed. The icon therefore follows the server's answer,
        // not the previous local state. A null body or a code other than 200 only dismisses the
        // dialog.
        Callback<VideoCollectBean> callback = new Callback<VideoCollectBean>() {
            @Override
            public void onResponse(Call<VideoCollectBean> call, Response<VideoCollectBean> response) {
                dismissPDialog();
                if (response.body() != null) {
                    VideoCollectBean collectBean = response.body();
                    if (collectBean.getCode() == 200) {
                        if (collectBean.getResponse() == 1) {
                            view.setImageResource(R.mipmap.img_collect_checkd);
                            ToastUtils.showToast(mContext, "收藏成功");
                            // Only when the error message is exactly "1" does a center toast show
                            // the text stored under the "good" preference key, with an empty
                            // default.
                            if (response.body().getErrorMessage() != null) {
                                if (response.body().getErrorMessage().equals("1")) {
                                    ToastUtils.showCenterToast(getActivity(), PreferenceUtils.getString(getActivity(), "good", ""));
                                }
                            }
                        } else {
                            view.setImageResource(R.mipmap.img_collect);
                            ToastUtils.showToast(mContext, "已取消收藏");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<VideoCollectBean> call, Throwable t) {
                dismissPDialog();
                if (!TextUtils.isEmpty(t.toString())) {
                    ToastUtils.showToast(mContext, t.getMessage());
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("videoId", videoId);
        map.put("flag", String.valueOf(2));
        // The call runs asynchronously, and its callback updates the captured ImageView directly.
        Api.ApiFactory.createApi().onCollectVideo(map).enqueue(callback);
    }

    /**
     * 视频点赞
     *
     * @param userToken
     * @param videoId
     */
    private void onVideoParise(String userToken, String videoId, final ImageView view) {
        // Uses the same toggle logic as collecting, with the like icons. Here any non-null error
        // message, not only "1", brings up the "good" preference toast.
        Callback<VideoPariseBean> callback = new Callback<VideoPariseBean>() {
            @Override
            public void onResponse(Call<VideoPariseBean> call, Response<VideoPariseBean> response) {
                dismissPDialog();
                if (response.body() != null) {
                    VideoPariseBean pariseBean = response.body();
                    if (pariseBean.getCode() == 200) {
                        if (pariseBean.getResponse() == 1) {
                            view.setImageResource(R.mipmap.img_parise_checkd);
                            ToastUtils.showToast(mContext, "点赞成功");
                            if (response.body().getErrorMessage() != null) {
                                ToastUtils.showCenterToast(getActivity(), PreferenceUtils.getString(getActivity(), "good", ""));
                            }
                        } else {
                            view.setImageResource(R.mipmap.img_parise);
                            ToastUtils.showToast(mContext, "已取消点赞");
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<VideoPariseBean> call, Throwable t) {
                dismissPDialog();
                if (!TextUtils.isEmpty(t.toString())) {
                    ToastUtils.showToast(mContext, t.getMessage());
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("videoId", videoId);
        map.put("flag", "2");
        Api.ApiFactory.createApi().onPariseVideo(map).enqueue(callback);
    }

    /**
     * 分享
     *
     * @param v
     */
    private void openPop(View v, final SubscribeBean.ResponseBean responseBean) {
        // A new view is inflated on every tap, so each popup's handlers hold the bean of the row
        // whose share button was pressed.
        contenView = LayoutInflater.from(getActivity()).inflate(R.layout.share_layout, null);

        // The QQ, WEIXIN and WEIXIN_CIRCLE buttons each ask the server for a share link for this
        // video and then close the popup. The weibo and cancel buttons only close it.
        contenView.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoShare(userToken, responseBean, SHARE_MEDIA.QQ);
                popupWindow.dismiss();
            }
        });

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

        // The popup covers the whole screen behind the bottom sheet.
        popupWindow = new PopupWindow(contenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //显示在底部的动画效果
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        // Touches are checked on ACTION_UP against the vertical span of pop_alert_layout, in the
        // popup's coordinates. For example, if the sheet spans y 900 to 1400, a release at y 300
        // dismisses the popup and a release at y 1000 does not. Returning false leaves the touch
        // to normal dispatch, so the buttons still receive their clicks.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int top = contenView.findViewById(R.id.pop_alert_layout).getTop();
                int bottom = contenView.findViewById(R.id.pop_alert_layout).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < top || y > bottom) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });

        // The ARGB value 0x80000000 is black at about half opacity, which dims the screen behind
        // the sheet.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        //显示窗口
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }

    /**
     * 分享
     *
     * @param userToken
     * @param responseBean
     * @param share_media
     */
    private void videoShare(String userToken, final SubscribeBean.ResponseBean responseBean, final SHARE_MEDIA share_media) {
        // Works in two steps. The server first returns the URL to share for this video. Only on
        // code 200 is a UMWeb built from that URL with the row's name, image and detail, then
        // passed to ShareAction for the chosen platform. A null body or another code ends with no
        // message; a failed call shows the exception message.
        Callback<ShareBean> callback = new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                if (response.body() != null) {
                    ShareBean shareBean = response.body();
                    if (shareBean.getCode() == 200) {
                        UMWeb web = new UMWeb(shareBean.getResponse());
                        web.setTitle(responseBean.getName());//标题
                        web.setThumb(new UMImage(mContext, responseBean.getImgUrl()));  //缩略图
                        web.setDescription(responseBean.getDetail());//描述
                        new ShareAction(getActivity()).withText(responseBean.getName()).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener).share();
                    }

                }
            }

            @Override
            public void onFailure(Call<ShareBean> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());

            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userToken", userToken);
        map.put("videoId", responseBean.getId());
        // Only the token and the video ID are sent; the platform is used once the reply arrives.
        Api.ApiFactory.createApi().onVideoShare(map).enqueue(callback);
    }

    /**
     * 分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showPDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            onLoginSign();
            dismissPDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissPDialog();
            Toast.makeText(mContext, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissPDialog();
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to UMShareAPI after the normal fragment handling.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 授权回调
         */
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clears the bound view fields through the generated binder and detaches the presenter if
        // one exists. It then releases the share API held for the activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        UMShareAPI.get(getActivity()).release();

    }

    /**
     * Sends the stored token, or an empty string if none is stored, together with the value 2. On
     * code 200 with a non-null error message, it shows the text stored under the "share"
     * preference key. Failures are ignored.
     */
    private void onLoginSign() {
        /**
         * 签到
         */
        Api.ApiFactory.createApi().onLoginSign(PreferenceUtils.getString(mContext, "userToken", ""), 2).enqueue(new Callback<BaseModelBean>() {
            @Override
            public void onResponse(Call<BaseModelBean> call, Response<BaseModelBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getErrorMessage() != null) {
                        ToastUtils.showCenterToast(getActivity(), PreferenceUtils.getString(mContext, "share", ""));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModelBean> call, Throwable t) {

            }
        });
    }

}
