/**
 * Stand-in for the unserved library Umeng Share (com.umeng.socialize): the outcome of a share. With this
 * stand-in every share ends in onCancel (see ShareAction).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
