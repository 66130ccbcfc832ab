/*
 * A Glide bitmap transformation that draws the source bitmap into a same-sized ARGB_8888 bitmap as
 * a rounded rectangle, using a bitmap shader, so the image is cut to rounded corners.
 */
package com.zenlevio.video.widget.circleimage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角图片：把图片的四个角切成半径为 dp 的圆角。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float mRadius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // The dp value is converted with the system display density; for example, 5 dp at density
        // 3 gives a 15px radius.
        mRadius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Reusing a bitmap from Glide's pool avoids an allocation; a new bitmap is created when
        // the pool has none of that size and config.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader is exactly the size of the output, so the rounded rectangle paints the source
        // pixels one-to-one.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id as part of its cache key, and it includes the rounded radius, so
        // transforms with different radii do not share cached results.
        return getClass().getName() + Math.round(mRadius);
    }
}
