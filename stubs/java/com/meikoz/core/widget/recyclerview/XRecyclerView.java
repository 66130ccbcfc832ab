/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views,
 * pull-to-refresh and load-more.
 * <p>
 * setAdapter wraps the caller's adapter. Rows of the wrapper: a refresh indicator (a
 * ProgressBar, zero height unless refreshing), the header views in the order they were added,
 * the caller's rows, and, while load-more is enabled, a load-more indicator (a ProgressBar, zero
 * height unless loading). Changes the caller notifies on its adapter are passed on.
 * <p>
 * A downward drag of at least 80dp that ends with the list at its top starts a refresh:
 * the refresh indicator shows and LoadingListener.onRefresh() is called. When a scroll ends with
 * the last of the caller's rows visible, load-more starts: the footer indicator shows and onLoadMore() is
 * called. Neither starts while a refresh or load-more is running; refreshComplete() /
 * loadMoreComplete() end them. refresh() only puts the list in the refreshing state (the
 * callers then call onRefresh() themselves).
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final int PULL_DISTANCE_DP = 80;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final ProgressBar mRefreshProgress;
    private final FrameLayout mRefreshHeader;
    private final ProgressBar mLoadMoreProgress;
    private final FrameLayout mFooter;
    private WrapAdapter mWrapAdapter;
    private final AdapterDataObserver mDataObserver = new DataObserver();
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private float mDownY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshProgress = new ProgressBar(context);
        mRefreshHeader = indicatorRow(context, mRefreshProgress);
        mLoadMoreProgress = new ProgressBar(context);
        mFooter = indicatorRow(context, mLoadMoreProgress);
    }

    /** 一行，只含居中的 ProgressBar；ProgressBar 隐藏时该行高度为 0 */
    private static FrameLayout indicatorRow(Context context, ProgressBar progressBar) {
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(View.GONE);
        row.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** 进入刷新状态并显示刷新指示，不调用 onRefresh() */
    public void refresh() {
        isRefreshing = true;
        mRefreshProgress.setVisibility(View.VISIBLE);
    }

    public void refreshComplete() {
        isRefreshing = false;
        mRefreshProgress.setVisibility(View.GONE);
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
        mLoadMoreProgress.setVisibility(View.GONE);
    }

    /** 刷新指示的样式：这里的指示都是同一个 ProgressBar，样式不起作用 */
    public void setRefreshProgressStyle(int style) {
    }

    /** 加载更多指示的样式：这里的指示都是同一个 ProgressBar，样式不起作用 */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** 下拉箭头图片：这里下拉时不显示箭头，不起作用 */
    public void setArrowImageView(int resId) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = new WrapAdapter(adapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float pullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                // 第一行是高度为 0 的刷新指示，在顶部时 canScrollVertically(-1) 也为 true，所以看第一行是否露出且在顶部
                if (mDownY != -1 && ev.getRawY() - mDownY >= pullDistance && pullRefreshEnabled
                        && mLoadingListener != null && !isRefreshing && !isLoadingMore
                        && getChildCount() > 0 && getChildAdapterPosition(getChildAt(0)) == 0
                        && getChildAt(0).getTop() >= getPaddingTop()) {
                    refresh();
                    mLoadingListener.onRefresh();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled
                || isLoadingMore || isRefreshing || mWrapAdapter == null || mWrapAdapter.mAdapter.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // 最后一行是高度为 0 的加载更多指示，看到它前面的一行就算到底
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
            isLoadingMore = true;
            mLoadMoreProgress.setVisibility(View.VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    private static class IndicatorViewHolder extends ViewHolder {
        IndicatorViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** 刷新指示 + 头部 + 调用者的行 + 加载更多指示 */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
        }

        int headerCount() {
            return 1 + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return headerCount() + mAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        boolean isOwnRow(int position) {
            return position < headerCount() || position >= headerCount() + mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (position >= headerCount() + mAdapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new IndicatorViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new IndicatorViewHolder(mFooter);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                return new IndicatorViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isOwnRow(position)) {
                mAdapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isOwnRow(position)) {
                mAdapter.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // 网格布局中，指示行和头部占满一整行
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isOwnRow(position) ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    /** 把调用者适配器的变化转给包装适配器，位置加上前面的行数 */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headerCount = mWrapAdapter.headerCount();
            mWrapAdapter.notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
        }
    }
}
