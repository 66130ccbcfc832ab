/*
 * Gives the same lazy loading as BaseLazyLoadFragment, built on Base1Fragment, which supplies the
 * layout and binding. onCreateView runs onInitView only the first time. lazyLoad is called from
 * onActivityCreated and setUserVisibleHint and runs loadData once the view is prepared and
 * visible.
 */
package com.zenlevio.video.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meikoz.core.base.rx.Base1Fragment;

/**
 * 音频专栏各个页面（课程、简介、讨论）的基类：Base1Fragment 加载并绑定布局后调用一次 onInitView()，
 * 第一次对用户可见时才调用 loadData（懒加载）。
 */
public abstract class LazyLoadFragment extends Base1Fragment {

    /**
     * 视图已初始化
     */
    private boolean isPrepared;
    /**
     * 数据已加载过
     */
    private boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Base1Fragment 只在第一次加载布局，之后返回同一个视图
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The flag stops onInitView from running again when the page's view is requested after
        // being destroyed.
        if (!isPrepared) {
            onInitView();
            isPrepared = true;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (isPrepared && getUserVisibleHint() && !isLoaded) {
            // Set first and never cleared, so loadData runs at most once per fragment instance.
            isLoaded = true;
            loadData();
        }
    }

    /**
     * 初始化控件，在布局加载并绑定后调用一次
     */
    protected abstract void onInitView();

    /**
     * 第一次对用户可见时加载数据
     */
    protected abstract void loadData();
}
