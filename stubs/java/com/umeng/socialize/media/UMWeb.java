/**
 * Stand-in for the unserved library Umeng Share (com.umeng.socialize): a web-page share card. Since no
 * share is ever sent here, it keeps nothing.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
