/*
 * Pages a fixed list of Base1Fragment instances in a ViewPager, with no titles. The page count is
 * the list size, and each position returns the fragment at that index.
 */
package com.zenlevio.video.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meikoz.core.base.rx.Base1Fragment;

import java.util.List;

/**
 * 音频专栏页的三个页面：课程、简介、讨论
 */
public class AudioColumAdapter extends FragmentPagerAdapter {

    private List<Base1Fragment> mFragments;

    public AudioColumAdapter(FragmentManager fm, List<Base1Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
