/*
 * Adds load-more on reaching the bottom to a pull-to-refresh layout. The constructor installs
 * PullRefresh. onFinishInflate, or a later onLayout if nothing was found yet, attaches a scroll
 * listener to the first ListView or RecyclerView found depth-first among the descendants. Those
 * listeners call loadMore, which passes only when a listener is set, more data is allowed, and
 * neither a refresh nor a load is running; it then sets mIsOnLoading and posts onLoadMore. Refresh
 * is refused while loading, and onComplete clears both states, so the caller must call it after
 * each refresh or load.
 */
package com.torvevel.tsp.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新 + 上拉加载更多。
 * <p>
 * 下拉时回调 onRefreshing；子视图（或更深处）里第一个 ListView / RecyclerView 被用户滑到底部时，
 * 若可以加载更多（setCanLoadMore 之后、setNoMoreData 之前）且当前没有在刷新或加载，回调 onLoadMore。
 * 一次刷新 / 加载结束后调用 onComplete（或同义的 onLoadComplete）收起状态。
 * 初始不可加载更多，第一页成功后由列表基类调用 setCanLoadMore。
 */
public class SuperRefreshLayout extends SwipeRefreshLayout {

    private SuperRefreshLayoutListener mListener;

    /** 是否还有下一页 */
    private boolean mCanLoadMore = false;

    /** 是否正在加载更多 */
    private boolean mIsOnLoading = false;

    private ListView mListView;

    private RecyclerView mRecyclerView;

    public SuperRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new PullRefresh());
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findListView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Repeats the search on each layout until a target is found, which also covers lists added
        // after inflation.
        if (mListView == null && mRecyclerView == null) {
            findListView();
        }
    }

    /**
     * 加载结束（与 onComplete 相同）
     */
    public void onLoadComplete() {
        onComplete();
    }

    /**
     * 刷新或加载更多结束：收起刷新圆圈，允许再次加载
     */
    public void onComplete() {
        // Apart from LoadMoreTask running with no listener, clearing the flag here is the only way
        // a further loadMore can pass once one has started.
        mIsOnLoading = false;
        setRefreshing(false);
    }

    /**
     * 还有下一页，滑到底部时加载更多
     */
    public void setCanLoadMore() {
        mCanLoadMore = true;
    }

    /**
     * 没有下一页了，不再加载更多
     */
    public void setNoMoreData() {
        mCanLoadMore = false;
    }

    private void findListView() {
        View target = findScrollTarget(this);
        if (target instanceof ListView) {
            mListView = (ListView) target;
            mListView.setOnScrollListener(new ListScroll());
        } else if (target instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) target;
            mRecyclerView.addOnScrollListener(new RecyclerScroll());
        }
    }

    /**
     * Searches depth-first in child order, so a list nested inside an earlier child wins over a
     * later direct child.
     */
    private static View findScrollTarget(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView || child instanceof RecyclerView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrollTarget((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 滑到底部：条件满足则（在下一帧）回调 onLoadMore
     */
    private void loadMore() {
        // Scroll listeners can fire many times at the bottom; mIsOnLoading makes every repeat
        // after the first a no-op until onComplete.
        if (mListener == null || !mCanLoadMore || mIsOnLoading || isRefreshing()) {
            return;
        }
        mIsOnLoading = true;
        // Posting runs onLoadMore on a later pass of the UI thread rather than inside the scroll
        // callback.
        post(new LoadMoreTask());
    }

    private final class PullRefresh implements OnRefreshListener {
        @Override
        public void onRefresh() {
            if (mIsOnLoading) {
                // 正在加载更多时不同时刷新，否则两页的返回会互相覆盖
                setRefreshing(false);
                return;
            }
            if (mListener != null) {
                mListener.onRefreshing();
            } else {
                // Without a listener nothing would ever call onComplete, so the spinner is closed
                // at once.
                setRefreshing(false);
            }
        }
    }

    private final class LoadMoreTask implements Runnable {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onLoadMore();
            } else {
                // The listener can be cleared between the post and the run; resetting the flag
                // keeps later loads possible.
                mIsOnLoading = false;
            }
        }
    }

    private final class ListScroll implements AbsListView.OnScrollListener {
        private int mScrollState = SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            int before = mScrollState;
            mScrollState = scrollState;
            // Fires once when a fling or drag comes to rest at the end, that is, on becoming idle
            // after a non-idle state.
            if (scrollState == SCROLL_STATE_IDLE && before != SCROLL_STATE_IDLE && isAtEnd(view)) {
                loadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // While scrolling, for example first 15, visible 5 and total 20 gives 20 >= 20 and
            // loads. An empty list (total 0) never loads.
            if (mScrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                    && firstVisibleItem + visibleItemCount >= totalItemCount) {
                loadMore();
            }
        }

        private boolean isAtEnd(AbsListView view) {
            int count = view.getCount();
            return count > 0 && view.getLastVisiblePosition() >= count - 1;
        }
    }

    private final class RecyclerScroll extends RecyclerView.OnScrollListener {
        private boolean mDragged;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mDragged = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 内容不满一屏时用户上拉也算滑到底部
                if (mDragged && isAtEnd(recyclerView)) {
                    loadMore();
                }
                mDragged = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && isAtEnd(recyclerView)) {
                loadMore();
            }
        }

        private boolean isAtEnd(RecyclerView recyclerView) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // canScrollVertically(1) turns false once the bottom is reached; a list with no
            // adapter or no items is excluded before that check.
            return adapter != null && adapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1);
        }
    }

    /**
     * 下拉刷新与上拉加载回调
     */
    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }
}
