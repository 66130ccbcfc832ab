/*
 * Pages a list of fragments with a parallel list of titles. Only the fragment list sets the page
 * count.
 */
package com.zenlevio.video.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页顶部 tab 的页面适配器，标题与页面一一对应（TabLayout.setupWithViewPager 读取标题）
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same index as pages, so the list needs at least as many titles as
        // fragments, or this throws IndexOutOfBoundsException.
        return mTitles.get(position);
    }
}
