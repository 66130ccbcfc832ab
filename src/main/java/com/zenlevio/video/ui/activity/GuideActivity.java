/*
 * Builds the guide pages in code rather than from layouts. A pager adapter turns each entry of the
 * text and color arrays into a full-screen centered TextView. A page listener shows the enter view
 * only on the last page, and clicking it writes the first-launch flag, opens the main screen and
 * closes this one.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevio.video.MainActivity;
import com.zenlevio.video.R;
import com.meikoz.core.base.BaseActivity;

/**
 * 第一次启动时的引导页：几页介绍，最后一页点“立即体验”进入首页，
 * 并写入 first_pref/isFirstIn = false（SplashActivity 读取），以后不再显示。
 */
public class GuideActivity extends BaseActivity {

    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private static final String[] TEXTS = {"海量医学视频\n名医讲解", "音频专栏\n随时随地听", "每日学习\n积累每一天"};
    /**
     * Must have at least as many entries as TEXTS: the adapter counts pages by TEXTS and indexes
     * COLORS by the same position, so a missing color throws an index error.
     */
    private static final String[] COLORS = {"#38D46F", "#3FA9F5", "#F5A623"};

    private ViewPager mViewPager;
    private View mEnter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        mEnter = findViewById(R.id.guide_enter);
        // The listener only fires on a page change, so the enter view's visibility on the first
        // page comes from the layout, not from this code.
        mViewPager.setAdapter(new GuideAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 只有最后一页显示进入按钮
                mEnter.setVisibility(position == TEXTS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        mEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    private void goHome() {
        SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // flag holds even though the activity finishes right after.
        preferences.edit().putBoolean("isFirstIn", false).apply();
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        // Finishing removes the guide from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return TEXTS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(GuideActivity.this);
            page.setGravity(Gravity.CENTER);
            page.setTextSize(26);
            page.setTextColor(Color.WHITE);
            // parseColor throws on a malformed string, so new COLORS entries must use the #RRGGBB
            // form.
            page.setBackgroundColor(Color.parseColor(COLORS[position]));
            page.setText(TEXTS[position]);
            // Adding the view to the container is what makes it appear; returning it without
            // adding it would leave a blank page.
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page the pager dropped; paired with instantiateItem so views do not pile
            // up in the container.
            container.removeView((View) object);
        }
    }
}
