/*
 * Delays each tab's data load until its fragment is set up and visible, and loads at most once per
 * fragment instance. onCreateView inflates, binds and initializes the root view once, then returns
 * the same view on later calls. onActivityCreated and setUserVisibleHint both call lazyLoad, which
 * checks isPrepared, the visible hint and isLoaded.
 */
package com.zenlevio.video.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页各个 tab 的基类：布局只加载一次，第一次对用户可见时才调用 loadData（懒加载）。
 * 子类实现 getLayoutResource、onInitView、loadData。
 */
public abstract class BaseLazyLoadFragment extends Fragment {

    protected Context mContext;
    /**
     * 根布局，ViewPager 销毁页面视图后再次创建时复用，所以绑定和 onInitView 只执行一次，
     * 控件在 onDestroy 时才解绑
     */
    private View mRootView;
    /**
     * 视图已初始化
     */
    private boolean isPrepared;
    /**
     * 数据已加载过
     */
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResource(), container, false);
            ButterKnife.bind(this, mRootView);
            onInitView();
            isPrepared = true;
        } else {
            // A view can have only one parent. Detaching the reused root from its old container
            // avoids the IllegalStateException that adding it again would raise.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles the case where the visible hint turned true before the view existed, so lazyLoad
        // returned early then. A fragment outside a ViewPager keeps the default hint of true, so
        // it loads here.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 视图已准备好、对用户可见、且还没加载过时加载数据
     */
    private void lazyLoad() {
        if (isPrepared && getUserVisibleHint() && !isLoaded) {
            // Set before loadData so a second call during loading cannot start another load. It is
            // never reset, so later visibility changes do not reload.
            isLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutResource();

    /**
     * 初始化控件，在布局加载并绑定后调用一次
     */
    protected abstract void onInitView();

    /**
     * 第一次对用户可见时加载数据
     */
    protected abstract void loadData();
}
