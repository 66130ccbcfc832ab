/*
 * Called by the swipe RecyclerView library for each row type. It leaves the left menu empty and
 * fills the right one with a single item 70 dp wide and as tall as the row, so only one swipe
 * direction shows a menu.
 */
package com.zenlevio.video.widget.update;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.zenlevio.video.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

/**
 * 下载列表的侧滑菜单：每行右侧一个红色的"删除"按钮（菜单位置 0）。
 */
public class SwipeMenuCreators implements SwipeMenuCreator {

    private final Context mContext;

    public SwipeMenuCreators(Context context) {
        mContext = context;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // Recomputed from density on each call; for example, 70 dp is 210 px at density 3.
        int width = Math.round(70 * mContext.getResources().getDisplayMetrics().density);
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                .setBackgroundColor(mContext.getResources().getColor(R.color.text_red))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);
    }
}
