/*
 * Shows the user's downloads as two tabs over one frame container: tab 0 holds a
 * DownloadedFragment tagged "已下载" and tab 1 a DownLoadingFragment tagged "未下载". Selecting a tab
 * runs setTabSelect, which hides whichever of the two fragments exist and then shows or creates
 * the chosen one in a single transaction, so each fragment is created once and then reused. A
 * posted runnable later calls setIndicator, which narrows each tab view with dp margins through
 * reflection.
 */
package com.zenlevio.video.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.ui.fragment.DownLoadingFragment;
import com.zenlevio.video.ui.fragment.DownloadedFragment;
import com.zenlevio.video.widget.theme.ColorTextView;

import java.lang.reflect.Field;

/**
 * Describe:我的下载页面
 */

public class DownLoadActivity extends BaseMiniActivity {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.mTabStrip)
    TabLayout mTabStrip;
    @Bind(R.id.framLayout)
    FrameLayout mFramLayout;
    /**
     * Refreshed on every setTabSelect; mTransaction is a new transaction per call and is committed
     * by that same call.
     */
    private FragmentManager manager;
    private FragmentTransaction mTransaction;
    private Fragment mDownLoadedFragment, mNotDownLoadFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_down_load;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        mTitleName.setText("我的下载");
        mTabStrip.addTab(mTabStrip.newTab().setText("已下载"));
        mTabStrip.addTab(mTabStrip.newTab().setText("下载中"));
        mTabStrip.addOnTabSelectedListener(mTabSelectedListener);
        // Tab 0 is shown explicitly because the listener is added after the tabs, so the initial
        // selection does not reach it.
        setTabSelect(0);
        // Deferred to the view's message queue so it runs after initialization returns and the
        // tabs are attached.
        mTabStrip.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabStrip, 30, 30);
            }
        });
    }

    private TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setTabSelect(tab.getPosition());
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
        // Reselecting the current tab does nothing, so the shown fragment is kept.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private void hideTab(FragmentTransaction mTransaction)
    {
        // Both fragments are found by tag and hidden; a fragment that has not been created yet is
        // skipped.
        mDownLoadedFragment = manager.findFragmentByTag("已下载");
        if(mDownLoadedFragment != null)
        {
            mTransaction.hide(mDownLoadedFragment);
        }
        mNotDownLoadFragment = manager.findFragmentByTag("未下载");
        if(mNotDownLoadFragment != null)
        {
            mTransaction.hide(mNotDownLoadFragment);
        }
    }

    public void setTabSelect(int position)
    {
        manager = getSupportFragmentManager();
        mTransaction = manager.beginTransaction();
        switch (position)
        {
            case 0:
                // Looked up before hideTab, which hides it too; the show below, in the same
                // transaction, makes it visible again.
                mDownLoadedFragment = manager.findFragmentByTag("已下载");
                hideTab(mTransaction);
                if(mDownLoadedFragment == null) {
                    mDownLoadedFragment = new DownloadedFragment();
                    mTransaction.add(R.id.framLayout, mDownLoadedFragment, "已下载");
                }
                else {
                    mTransaction.show(mDownLoadedFragment);
                }
                break;
            case 1:
                mNotDownLoadFragment = manager.findFragmentByTag("未下载");
                hideTab(mTransaction);
                if(mNotDownLoadFragment == null) {
                    mNotDownLoadFragment = new DownLoadingFragment();
                    mTransaction.add(R.id.framLayout, mNotDownLoadFragment, "未下载");
                }
                else {
                    mTransaction.show(mNotDownLoadFragment);
                }
                break;
            default:
                break;
        }
        mTransaction.commit();
    }

    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }

    /**
     * 引用反射，修改TabLayout的指示器长度
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private mTabStrip field, the LinearLayout holding the tab views, so
        // this depends on that internal field name.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Margins are converted from dp to pixels with the system display metrics; 30 dp at a
        // density of 2 gives 60 px, and the int cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++)
        {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally between tabs, and the margins then
            // narrow each tab view, and with it the indicator drawn beneath it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
