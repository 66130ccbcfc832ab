/**
 * Stand-in for the unserved library ScrollableLayout (com.scrollablelayout): remembers which inner
 * scrollable (e.g. the list of the page on show) the ScrollableLayout hands scrolling to.
 */
package com.scrollablelayout;

import android.view.View;

public class ScrollableHelper {

    /**
     * Implemented by pages that hold the inner scrollable view.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentContainer = container;
    }

    /**
     * True when there is no inner scrollable or it is scrolled to its top.
     */
    boolean isTop() {
        View view = mCurrentContainer == null ? null : mCurrentContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
