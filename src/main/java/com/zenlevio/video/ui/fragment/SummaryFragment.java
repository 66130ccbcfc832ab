/*
 * Shows a teacher's profile header above a two-column grid of that teacher's other videos for one
 * video id. The id comes from the arguments set by newInstance and can be replaced by a
 * "broadcast" intent carrying a "videoId" extra. onResume and the receiver both ask the presenter
 * to load data with the stored token, page number and page size. The presenter answers through
 * onResponse or onFailure, which clear the shared list behind the adapter and, on code 200, fill
 * the header views and list again. The adapter, header views and receiver come from onInitView,
 * which the later callbacks rely on.
 */
package com.zenlevio.video.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.VideoDetailBean;
import com.zenlevio.video.presenter.PersonDetailContract;
import com.zenlevio.video.presenter.PersonDetailLogicImpl;
import com.zenlevio.video.ui.adapter.SummaryAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.circleimage.ImageViewPlus;
import com.meikoz.core.base.rx.Base1Fragment;
import com.meikoz.core.widget.recyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SummaryFragment extends Base1Fragment implements PersonDetailContract.NetworkView, XRecyclerView.LoadingListener {
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;

    /**
     * Key under which newInstance stores the video id and onInitView reads it back.
     */
    private static final String ARG_VIDEO_ID = "videoId";
    private String videoId;

    private SummaryAdapter mAdapter;
    /**
     * Sent with every load; nothing in this class changes pageNum or pageSize, so each request
     * asks for page 0 with 10 items.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private String userToken;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same list reference.
     */
    private List<VideoDetailBean.ResponseBean.TeacherOtherVideoBean> mTeacherOtherVideoBeen = new ArrayList<>();
    /**
     * Header views, looked up once in onInitView and filled in onResponse.
     */
    private TextView mPersonDetail;
    private ImageViewPlus mImageDetail;
    private TextView mTextName;
    private TextView mTextHospital;
    private TextView mPersonDetails;

    public static SummaryFragment newInstance(String videoId) {
        SummaryFragment fragment = new SummaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_ID, videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_summary;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // With no arguments videoId stays null and is passed to the presenter as null.
        if (getArguments() != null) {
            videoId = getArguments().getString(ARG_VIDEO_ID);
        }
        userToken = PreferenceUtils.getString(getActivity(), "userToken");
        // The adapter and the fragment share mTeacherOtherVideoBeen, so changing the list and
        // calling notifyDataSetChanged is how the grid is updated.
        mAdapter = new SummaryAdapter(getActivity(), R.layout.summary_item, mTeacherOtherVideoBeen);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setLoadingListener(this);
        mRecyclerview.setRefreshProgressStyle(3);//头部加载样式
        mRecyclerview.setLoadingMoreProgressStyle(0);//底部加载查看更多的样式
        mRecyclerview.setArrowImageView(R.mipmap.icon_down_arrow);

        // The activity content view is passed only for layout params; attachToRoot is false
        // because the recycler view adds the header itself.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.summary_head, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mRecyclerview.addHeaderView(headerView);

        mPersonDetail = (TextView) headerView.findViewById(R.id.person_detail);
        mImageDetail = (ImageViewPlus) headerView.findViewById(R.id.image_detail);
        mTextName = (TextView) headerView.findViewById(R.id.text_name);
        mTextHospital = (TextView) headerView.findViewById(R.id.text_hospital);
        mPersonDetails = (TextView) headerView.findViewById(R.id.person_details);

        mRecyclerview.setAdapter(mAdapter);
        // Listens for the "broadcast" action; this registration is undone in onDestroy.
        IntentFilter filter = new IntentFilter("broadcast");
        mContext.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a reload, so the page refetches whenever the fragment comes back
        // to the foreground.
        MobclickAgent.onPageStart("SummaryFragment"); //统计页面
        ((PersonDetailLogicImpl) mPresenter).onLoadNetworkData(userToken, pageNum, pageSize, videoId);
    }

    @Override
    protected Class getLogicClazz() {
        return PersonDetailContract.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the stored videoId, so later resumes also load the video named by the last
            // broadcast.
            videoId = intent.getStringExtra("videoId");
            //获取网络数据
            ((PersonDetailLogicImpl) mPresenter).onLoadNetworkData(userToken, pageNum, pageSize, videoId);
        }
    };

    @Override
    public void onResponse(VideoDetailBean responce) {
        // Clearing before the code check means an error response leaves the grid empty rather than
        // showing the previous video's list.
        mTeacherOtherVideoBeen.clear();
        mAdapter.notifyDataSetChanged();
        if (responce.getCode() == 200) {
            VideoDetailBean.ResponseBean.TeacherBean teacher = responce.getResponse().getTeacher();
            Glide.with(mContext).load(teacher.getHeadImgUrl()).placeholder(R.mipmap.img_headimg).error(R.mipmap.img_headimg).into(mImageDetail);
            mTextName.setText(teacher.getName());     //人物名称
            mTextHospital.setText(teacher.getHospital());  //人物医院
            // Teacher biography goes to mPersonDetails, while mPersonDetail below shows the
            // video's own detail text.
            mPersonDetails.setText("简介：" + teacher.getDetail());   //人物简介

            List<VideoDetailBean.ResponseBean.TeacherOtherVideoBean> teacherOtherVideo = responce.getResponse().getTeacherOtherVideo();
            mPersonDetail.setText(responce.getResponse().getVideo().getDetail());
            mTeacherOtherVideoBeen.addAll(teacherOtherVideo);
            mAdapter.notifyDataSetChanged();
        } else {
            // Appending "" gives showToast a String even when getErrorMessage returns null.
            ToastUtils.showToast(getActivity(), responce.getErrorMessage() + "");
        }
    }

    @Override
    public void onFailure(String msg) {
        // Same clearing as onResponse, so a failed request also empties the grid before the toast.
        mTeacherOtherVideoBeen.clear();
        mAdapter.notifyDataSetChanged();
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerview;
    }

    /**
     * Pull-to-refresh only stops the header spinner; no data is reloaded.
     */
    @Override
    public void onRefresh() {
        mRecyclerview.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Load-more only stops the footer indicator; no further page is requested.
        mRecyclerview.loadMoreComplete();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SummaryFragment");//统计页面
    }
}
