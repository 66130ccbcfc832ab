/*
 * Pages banner images in a ViewPager, one ImageView per banner loaded with Glide. Tapping an image
 * opens BannerDetailActivity with the banner's address in the "address" extra. instantiateItem
 * creates each page view and destroyItem removes it, and the view itself serves as the page key.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.model.BannersBean;
import com.zenlevio.video.ui.activity.BannerDetailActivity;

import java.util.List;

/**
 * 首页轮播图：每页一张图片，点击打开 BannerDetailActivity 显示该图的链接（"address"）
 */
public class BannerAdapter extends PagerAdapter {

    private List<BannersBean.ResponseBean.BannerBean> mBannerBeen;
    private Activity mActivity;

    public BannerAdapter(List<BannersBean.ResponseBean.BannerBean> bannerBeen, Activity activity) {
        mBannerBeen = bannerBeen;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mBannerBeen.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView as the key object, so an identity check is enough
        // to match a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Declared final so the click listener below captures the banner for this position.
        final BannersBean.ResponseBean.BannerBean banner = mBannerBeen.get(position);
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mActivity).load(banner.getImgUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BannerDetailActivity.class);
                intent.putExtra("address", banner.getAddress());
                mActivity.startActivity(intent);
            }
        });
        // PagerAdapter leaves attaching the view to the adapter, so the view must be added to the
        // container here before it is returned.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
