/*
 * Home screen with five tabs over a pager of child fragments, a search entry and a message icon
 * that marks unread messages. onInitView builds the tabs and the pager. It and onResume both read
 * the stored user token and ask the server for the message count, which decides the icon image.
 * The page can also be changed from outside by a "broadcast" intent carrying currentId, or by a
 * HomeEvent, which selects page 2. Video playback is released on resume, pause, hide and destroy.
 */
package com.zenlevio.video.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.MainActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.mediaplayer.videoplayer.JCVideoPlayer;
import com.zenlevio.video.model.HomeEvent;
import com.zenlevio.video.model.MessageTag;
import com.zenlevio.video.ui.activity.HotWordSearchActivity;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.MessageActivity;
import com.zenlevio.video.ui.adapter.TabFragmentAdapter;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.con_search)
    LinearLayout mConSearch;
    @Bind(R.id.sys_msg)
    ImageView mSysMsg;
    /**
     * Added as tabs from index 0 to 4 and passed to the pager adapter alongside the five
     * fragments, which are listed in the same order.
     */
    public String[] mTitle = {"推荐", "分类", "专栏", "榜单", "直播"};
    /**
     * Last count from the server. A value above zero selects the red message icon.
     */
    private int mMessageCount = 0;
    /**
     * An empty or null token sends a message-icon tap to the login screen instead of the message
     * list.
     */
    private String userToken;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    /**
     * The token is read again on every resume, so a login done elsewhere updates both the icon
     * request and the onClick check.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment");
        JCVideoPlayer.releaseAllVideos();
        userToken = PreferenceUtils.getString(getActivity(),"userToken");
        onMessageTag(userToken);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        userToken = PreferenceUtils.getString(getActivity(),"userToken");
        IntentFilter intentFilter = new IntentFilter("broadcast");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        onMessageTag(userToken);
        PreferenceUtils.getString(getActivity(),"userToken");
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitle[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitle[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitle[2]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitle[3]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitle[4]));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.setupWithViewPager(mViewpager);
        List<Fragment> list = new ArrayList<>();
        list.add(RecommendFragment.newInstance());
        list.add(ClassifyFragment.newInstance());
        list.add(BestFragment.newInstance());
        list.add(ListFragment.newInstance());
        list.add(LiveFragment.newInstance());
        TabFragmentAdapter pagerAdapter = new TabFragmentAdapter(getFragmentManager(), list, Arrays.asList(mTitle));
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When the host activity's mFlag is 1, the pager opens on page 2, the third tab.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.mFlag == 1) {
            mViewpager.setCurrentItem(2);
        }
    }

    /**
     * All videos stop whether the fragment is being hidden or shown, because hidden is not
     * checked.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.con_search, R.id.sys_msg})
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.con_search:
                startActivity(new Intent(getActivity(), HotWordSearchActivity.class));
                break;

            case R.id.sys_msg:
                // A non-empty token opens the message list; otherwise the login screen opens.
                if (!TextUtils.isEmpty(userToken)) {
                    intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        JCVideoPlayer.releaseAllVideos();
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * currentId defaults to 0, the first page, when the intent carries none. Passing false
     * switches pages without the scroll animation.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int currentId = intent.getIntExtra("currentId", 0);
            mViewpager.setCurrentItem(currentId, false);
        }
    };

    /**
     * enqueue returns at once and the callback runs later, on the main thread for Retrofit on
     * Android, so the icon is set there. A null body, a code other than 200 or a failure leaves
     * the icon unchanged.
     */
    private void onMessageTag(String userToken) {
        Callback<MessageTag> callback = new Callback<MessageTag>() {
            @Override
            public void onResponse(Call<MessageTag> call, Response<MessageTag> response) {
                MessageTag messageTag = response.body();
                if (messageTag == null) {
                    return;
                }
                if (messageTag.getCode() == 200) {
                    mMessageCount = messageTag.getResponse();
                    if (mMessageCount > 0) {
                        mSysMsg.setImageResource(R.mipmap.img_message_red);
                    } else {
                        mSysMsg.setImageResource(R.mipmap.img_message);
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageTag> call, Throwable t) {
            }
        };
        Api.ApiFactory.createApi().onMessageTag(userToken).enqueue(callback);
    }

    /**
     * The null check skips the page switch when the pager field is not set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeSelect(HomeEvent homeEvent) {
        if (mViewpager != null) {
            mViewpager.setCurrentItem(2);
        }
    }

}
