/*
 * Loads network images into ImageViews with Glide, either center-cropped with a cross-fade or as a
 * circular avatar. The circular path plugs CircleTransform into the Glide request. That transform
 * crops the decoded bitmap to its central square and paints it as a circle on a bitmap taken from
 * Glide's pool.
 */
package com.zenlevio.video.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zenlevio.video.R;

/**
 * 用 Glide 加载网络图片：普通图片和圆形头像。
 */
public class ImageLoader {

    private static ImageLoader sInstance;

    /**
     * Created on the first call and reused afterwards; displayImage is static and does not need
     * the instance.
     */
    public static ImageLoader getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoader();
        }
        return sInstance;
    }

    /**
     * 普通图片，居中裁剪填满控件。
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().crossFade().into(imageView);
    }

    /**
     * 圆形头像，加载中和失败时显示默认头像。
     */
    public void displayCricleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.img_headimg)
                .error(R.mipmap.img_headimg)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    /**
     * 把图片居中裁成圆形。
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 200×100 bitmap gives size 100, x = 50 and y = 0, so the middle 100×100
            // square is used; outWidth and outHeight are not used.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // The pool may return null when no bitmap of this size and config is free, in which
            // case a new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader samples the square bitmap at the same coordinates, so drawing a circle of
            // radius size/2 centred at (r, r) copies only the inscribed disc.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so every CircleTransform shares one id.
            return getClass().getName();
        }
    }
}
