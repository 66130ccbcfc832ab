/*
 * Shows a paged, pull-to-refresh list of recommended videos fetched through a presenter. Refresh
 * and load-more both call onLoadNetworkData with the shared pageNum, and the presenter answers
 * through onResponse or onFailure. Both of those call onLoadComplete, which clears the list on
 * page 0 and stops the matching spinner. Each row binds a list-mode video player and three action
 * buttons: collect, like and share. Collect and like post straight to the Api service and flip the
 * row's icon from the reply. Share first fetches a share URL and then hands a web card to the
 * UMeng share SDK.
 */
package com.zenlevio.video.ui.activity;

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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.videoplayer.BigVideoPlayer;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.ShareBean;
import com.zenlevio.video.model.TodayRecommendBean;
import com.zenlevio.video.model.VideoCollectBean;
import com.zenlevio.video.model.VideoPariseBean;
import com.zenlevio.video.presenter.TodayRecommContract;
import com.zenlevio.video.presenter.TodayRecommLogicImpl;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorRelativeLayout;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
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
import retrofit2.Response;

/**
 * Acts as the presenter's network view and as the XRecyclerView's pull-down and pull-up listener.
 */
public class TodayRecommActivity extends BaseMiniActivity implements TodayRecommContract.NetworkView , XRecyclerView.LoadingListener{

    @Bind(R.id.title)
    ColorRelativeLayout mTitle;
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;

    /**
     * Holds the share popup built by the latest openPop call; the button handlers read this field
     * when clicked, so they dismiss whichever popup is current.
     */
    private PopupWindow popupWindow;
    private TodayRecommAdapter mAdapter;
    private View contenView;
    /**
     * Zero-based index of the page last requested. onLoadComplete reads it to choose between
     * replacing the list (0) and appending to it (above 0).
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Read once in onInitialization, so a login made while this screen is open is not seen by
     * refresh, load-more, collect, like or share until the activity is created again.
     */
    private String userToken;
    /**
     * Backing list shared with mAdapter: the adapter renders it, and only onResponse and
     * onLoadComplete change it, each followed by notifyDataSetChanged.
     */
    private List<TodayRecommendBean.ResponseBean> mResponseBeen = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_today_recomm;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText("推荐视频");
         userToken = PreferenceUtils.getString(this,"userToken");
        mAdapter=new TodayRecommAdapter(this,R.layout.today_recomm_item,mResponseBeen);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        // Registers this activity so a pull-down calls onRefresh and a scroll to the end calls
        // onLoadMore.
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

    @OnClick(R.id.image_goback)
    public void onClick() {
        finish();
    }

    @Override
    protected void onInitData2Remote() {
        super.onInitData2Remote();
        // refresh() shows the pull-down header, and onRefresh() sends the first-page request.
        mRecyclerview.refresh();
        onRefresh();
    }

    /**
     * For a refresh, onLoadComplete(0) empties the list before addAll, so the reply replaces the
     * content. For page 1, the 10 new items are appended after the first 10, giving 20 rows. A
     * code other than 200 leaves the list as onLoadComplete left it.
     */
    @Override
    public void onResponse(TodayRecommendBean responce) {
        onLoadComplete(pageNum);
        if (responce.getCode() == 200) {

            mResponseBeen.addAll(responce.getResponse());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String message) {
        // Runs with pageNum before the step back. A failed page-1 request only stops the footer
        // spinner, but a failed refresh at page 0 empties the list.
        onLoadComplete(pageNum);
        // A failed load-more is asked for again by the next one.
        if (pageNum > 0) {
            pageNum--;
        }
        if (message!=null) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the reply replace the list in onLoadComplete rather than append to
        // it.
        pageNum=0;
        // The only difference between the branches is the last argument: 1 when a user token is
        // stored, 0 when it is empty.
        if(!TextUtils.isEmpty(userToken)) {
            ((TodayRecommLogicImpl) mPresenter).onLoadNetworkData(pageNum, pageSize, 1, userToken,1);
        }else {
            ((TodayRecommLogicImpl) mPresenter).onLoadNetworkData(pageNum, pageSize, 1, userToken,0);
        }

    }

    @Override
    public void onLoadMore() {
        // Pages are zero-based: the third page of 10 is pageNum 2. onFailure steps pageNum back
        // if this request fails.
        pageNum++;
        if(!TextUtils.isEmpty(userToken)) {
            ((TodayRecommLogicImpl) mPresenter).onLoadNetworkData(pageNum, pageSize, 1,userToken,1);
        }else {
            ((TodayRecommLogicImpl) mPresenter).onLoadNetworkData(pageNum, pageSize, 1,userToken,0);
        }
    }

    @Override
    protected Class getLogicClazz() {
        return TodayRecommContract.class;
    }

    /**
     * The parameter shadows the field; both callers pass the current pageNum. Only the spinner
     * that matches the request kind is stopped, so the list's refresh and load-more states stay
     * separate.
     */
    private void onLoadComplete(int pageNum) {
        if (pageNum == 0) { // 下拉刷新
            mResponseBeen.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerview.refreshComplete();
        } else { // 加载更多
            mRecyclerview.loadMoreComplete();
        }
    }
    /**
     * 视频收藏
     */
    private void onVideoCollect(final String userToken, String videoId, final ImageView view) {
        // The click handler shows the progress dialog before calling this, so both callback paths
        // dismiss it.
        retrofit2.Callback<VideoCollectBean> callback=new retrofit2.Callback<VideoCollectBean>() {
            @Override
            public void onResponse(Call<VideoCollectBean> call, Response<VideoCollectBean> response) {
                dismissPDialog();
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())){
                    VideoCollectBean videoCollectBean=response.body();
                    if(videoCollectBean.getCode()==200){
                        // A reply of 1 means the video is now collected and shows the checked
                        // icon; any other value shows the plain icon. The row's bean keeps its old
                        // isCollect, so a rebind of this row draws the state last loaded from the
                        // list request.
                        if(videoCollectBean.getResponse()==1){
                            view.setImageResource(R.mipmap.img_collect_checkd);
                            ToastUtils.showToast(TodayRecommActivity.this,"收藏成功");
                            // An error message of "1" also shows the text stored under the "good"
                            // preference, or an empty toast text if none is stored.
                            if (response.body().getErrorMessage() != null && response.body().getErrorMessage().equals("1")) {
                                ToastUtils.showCenterToast(TodayRecommActivity.this,PreferenceUtils.getString(TodayRecommActivity.this,"good",""));
                            }
                        }else {
                            view.setImageResource(R.mipmap.img_collect);
                            ToastUtils.showToast(TodayRecommActivity.this,"已取消收藏");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCollectBean> call, Throwable t) {
                dismissPDialog();
                if (!TextUtils.isEmpty(t.toString())){
                    ToastUtils.showToast(TodayRecommActivity.this,t.getMessage());
                }
            }
        };
        Map<String,String> map=new HashMap<>();
        map.put("userToken",userToken);
        map.put("videoId",videoId);
        // Always sends flag 2 with the token and video id.
        map.put("flag",String.valueOf(2));
        Api.ApiFactory.createApi().onCollectVideo(map).enqueue(callback);
    }

    /**
     * 视频点赞
     */
    private void onVideoParise(final String userToken, String videoId, final ImageView view) {
        // Mirrors onVideoCollect for likes: a reply of 1 shows the checked like icon, anything
        // else the plain one, and both paths dismiss the dialog.
        retrofit2.Callback<VideoPariseBean> callback=new retrofit2.Callback<VideoPariseBean>() {
            @Override
            public void onResponse(Call<VideoPariseBean> call, Response<VideoPariseBean> response) {
                dismissPDialog();
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())){
                    VideoPariseBean pariseBean=response.body();
                    if(pariseBean.getCode()==200){
                        if(pariseBean.getResponse()==1){
                            view.setImageResource(R.mipmap.img_parise_checkd);
                            ToastUtils.showToast(TodayRecommActivity.this,"点赞成功");
                            if (pariseBean.getErrorMessage() != null && pariseBean.getErrorMessage().equals("1")) {
                                ToastUtils.showCenterToast(TodayRecommActivity.this,PreferenceUtils.getString(TodayRecommActivity.this,"good",""));
                            }
                        }else {
                            view.setImageResource(R.mipmap.img_parise);
                            ToastUtils.showToast(TodayRecommActivity.this,"已取消点赞");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoPariseBean> call, Throwable t) {
                dismissPDialog();
                if (!TextUtils.isEmpty(t.toString())) {
                    ToastUtils.showToast(TodayRecommActivity.this, t.getMessage());
                }
            }
        };
        Map<String,String> map=new HashMap<>();
        map.put("userToken",userToken);
        map.put("videoId",videoId);
        Api.ApiFactory.createApi().onPariseVideo(map).enqueue(callback);
    }
    /**
     * Inflates a new share sheet on every call and binds each button to this row's bean. QQ,
     * WeChat and WeChat Moments start videoShare before dismissing. Weibo and cancel only dismiss.
     */
    private void openPop(View v, final TodayRecommendBean.ResponseBean responseBean) {
        contenView = LayoutInflater.from(this)
                .inflate(R.layout.share_layout, null);
        contenView.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoShare(userToken, responseBean,SHARE_MEDIA.QQ);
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
                videoShare(userToken, responseBean,SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoShare(userToken, responseBean,SHARE_MEDIA.WEIXIN_CIRCLE);
                popupWindow.dismiss();
            }
        });
        contenView.findViewById(R.id.cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The popup fills the whole window and is focusable, so touches and the back key go to it
        // rather than to the list behind.
        popupWindow = new PopupWindow(contenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Closes the sheet when a finger lifts above or below the pop_alert_layout panel. For
        // example, with the panel's top at 600 and bottom at 1000, an ACTION_UP at y 300 dismisses
        // it, while y 800 does not. Returning false lets the popup go on handling the touch
        // normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contenView.findViewById(R.id.pop_alert_layout).getTop();
                int bottom = contenView.findViewById(R.id.pop_alert_layout).getBottom();
                int y = (int) event.getY();
                // 点击弹框区域以外时关闭
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });

        // Translucent black backdrop behind the panel; PopupWindow needs a background drawable for
        // outside touches and the back key to dismiss it.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }
    /**
     * Two steps: the server is asked for a share URL for this video, and only a code-200 reply
     * goes on to build the UMWeb card. The card takes the video name as title, its image as
     * thumbnail and its detail as description, and is shared on the chosen platform. Progress and
     * result are reported through shareListener.
     */
    private void videoShare(String userToken, final TodayRecommendBean.ResponseBean responseBean, final SHARE_MEDIA shareMedia){
        retrofit2.Callback<ShareBean> callback=new retrofit2.Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                if (response.body() != null && !TextUtils.isEmpty(response.body().toString())){
                    ShareBean shareBean=response.body();
                    if (shareBean.getCode()==200){
                        String responseUrl=shareBean.getResponse();
                        UMWeb umWeb=new UMWeb(responseUrl);
                        umWeb.setTitle(responseBean.getName());
                        UMImage image=new UMImage(TodayRecommActivity.this,responseBean.getImgUrl());
                        umWeb.setThumb(image);
                        umWeb.setDescription(responseBean.getDetail());
                        new ShareAction(TodayRecommActivity.this)
                                .withText(responseBean.getName())
                                .withMedia(umWeb)
                                .setPlatform(shareMedia)
                                .setCallback(shareListener)
                                .share();
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareBean> call, Throwable t) {
                ToastUtils.showToast(TodayRecommActivity.this,t.getMessage());
            }
        };
        Map<String,String> map=new HashMap<>();
        map.put("userToken",userToken);
        map.put("videoId",responseBean.getId());
        Api.ApiFactory.createApi().onVideoShare(map).enqueue(callback);
    }
    /**
     * One listener shared by every share. It shows the progress dialog when the SDK starts and
     * dismisses it on success, error or cancel, each with a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showPDialog();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(TodayRecommActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            dismissPDialog();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissPDialog();
            Toast.makeText(TodayRecommActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissPDialog();
            Toast.makeText(TodayRecommActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Forwards results from the QQ or WeChat app to the UMeng SDK; without this call,
     * shareListener would not be told how those shares ended.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Binds a row per bean. Views are reused, so every icon and listener is set on each bind
     * rather than only once.
     */
    public class TodayRecommAdapter extends RecyclerAdapter<TodayRecommendBean.ResponseBean>{


        public TodayRecommAdapter( Context context, int layoutId, List<TodayRecommendBean.ResponseBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(RecyclerViewHolder holder, final TodayRecommendBean.ResponseBean responseBean) {
            BigVideoPlayer player= (BigVideoPlayer) holder.getView(R.id.player_list_video);
            RelativeLayout todayVideo= (RelativeLayout) holder.getView(R.id.todayVideo);
            final ImageView collect= (ImageView) holder.getView(R.id.today_collect);
            final ImageView parise= (ImageView) holder.getView(R.id.today_parise);
            ImageView share= (ImageView) holder.getView(R.id.today_share);
            // The player gets the list screen layout and an empty title, and its thumbnail is
            // stretched to fill its view.
            player.setUp(responseBean.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(responseBean.getImgUrl()).into(player.thumbImageView);
            int iscollect=responseBean.getIsCollect();
            int isgood=responseBean.getIsGoods();
            // Only 1 counts as collected; any other value shows the plain icon. The like icon
            // below follows the same rule.
            if(iscollect==1){
                collect.setImageResource(R.mipmap.img_collect_checkd);
            }else {
                collect.setImageResource(R.mipmap.img_collect);
            }
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPDialog();
                    onVideoCollect(userToken,responseBean.getId(),collect);
                }
            });
            if(isgood==1){
                parise.setImageResource(R.mipmap.img_parise_checkd);
            }else {
                parise.setImageResource(R.mipmap.img_parise);
            }
            parise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPDialog();
                    onVideoParise(userToken,responseBean.getId(),parise);
                }
            });
            todayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the token from preferences at click time, not the cached field, so a
                    // login made after the screen opened sends the user to the detail page instead
                    // of the login page.
                    String token= PreferenceUtils.getString(mContext,"userToken");
                    if(!TextUtils.isEmpty(token)){
                        Intent intent=new Intent(mContext,VideoDetailActivity.class);
                        intent.putExtra("videoId",responseBean.getId());
                        intent.putExtra("columnId",responseBean.getColumnId());
                        mContext.startActivity(intent);
                    }else {
                        mContext.startActivity(new Intent(mContext,LoginActivity.class));
                    }

                }
            });
            // Passes the tapped view only as the parent for showAtLocation, which anchors the
            // sheet to the bottom of the window.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPop(v,responseBean);
                }
            });
            holder.setText(R.id.todayTitle,responseBean.getName());
            holder.setText(R.id.today_name,responseBean.getDetail());

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the generated unbind, which nulls the bound view fields, and then detaches the
        // presenter. The share SDK and any video players are released as well.
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        UMShareAPI.get(this).release();
        JCVideoPlayer.releaseAllVideos();
    }


}
