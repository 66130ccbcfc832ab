/*
 * Reuses LiveAdvanceAdapter's row layout and binding for replay entries. It adds no behavior
 * beyond a constructor that passes the list and activity up.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Activity;

import com.zenlevio.video.model.LiveLookback;

import java.util.List;

/**
 * 直播回看列表：与直播预告一样的封面、名称和开播时间
 */
public class LiveLookbackAdapter extends LiveAdvanceAdapter {

    public LiveLookbackAdapter(List<LiveLookback.ResponseBean> list, Activity activity) {
        super(list, activity);
    }
}
