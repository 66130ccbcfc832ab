/**
 * Stand-in for the unserved library Umeng Share (com.umeng.socialize): the screen Weibo returns to after a
 * share. No Weibo share ever happens here, so it just closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
