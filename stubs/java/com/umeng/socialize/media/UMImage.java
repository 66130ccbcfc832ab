/**
 * Stand-in for the unserved library Umeng Share (com.umeng.socialize): a share thumbnail (image url or
 * drawable id). Nothing is loaded.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, int resId) {
    }
}
