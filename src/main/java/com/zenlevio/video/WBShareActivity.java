/*
 * Inherits all share-callback handling from Umeng's WBShareCallBackActivity, adding nothing.
 */
package com.zenlevio.video;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
