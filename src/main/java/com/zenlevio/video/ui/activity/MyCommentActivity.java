/*
 * Shows the user's own comments and the comments they received in two tabs backed by a ViewPager.
 * mTitles gives the tab labels by position and the fragment list gives the pages. The back button
 * finishes the activity.
 */
package com.zenlevio.video.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenlevio.video.R;
import com.zenlevio.video.ui.adapter.TabFragmentAdapter;
import com.zenlevio.video.ui.fragment.MyCommentFragment;
import com.zenlevio.video.ui.fragment.ReceivedCommentFragment;
import com.meikoz.core.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息 → 评论：两个 tab，“我的评论”（我评论的）和“收到的评论”（评论我的）
 */
public class MyCommentActivity extends BaseActivity {

    /**
     * The order must match the fragments added in onInitialization, because TabFragmentAdapter
     * returns the title at the same index as the page.
     */
    private String[] mTitles = {"我的评论", "收到的评论"};

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.comment_tab);
        ViewPager viewPager = (ViewPager) findViewById(R.id.comment_viewpager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyCommentFragment.newInstance());
        fragments.add(ReceivedCommentFragment.newInstance());
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(mTitles)));
        // Called after the adapter is set, so the TabLayout can build one tab per page from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        findViewById(R.id.comment_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
