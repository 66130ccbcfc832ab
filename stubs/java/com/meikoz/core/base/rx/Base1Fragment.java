/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.base.rx;

import com.meikoz.core.base.BaseFragment;
import com.scrollablelayout.ScrollableHelper;

/**
 * Base of the tab fragments shown under a ScrollableLayout (video detail and audio column pages).
 * Each one is the current scrollable container of its page, so subclasses implement
 * getScrollableView(). Otherwise the same as BaseFragment.
 */
public abstract class Base1Fragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
}
