/*
 * Paged list screen built on BaseFragment: initWidget wires the refresh layout, the error layout
 * and the adapter, and initData shows loading and requests page 1. mIsRefresh records whether the
 * current request is a refresh or a load-more, and requestData, onRequestSuccess and setListData
 * all branch on it, so each response must be handled before another request changes the flag. The
 * adapter's footer state drives both the load-more row and, through AdapterStateChanged, the
 * full-page error view when the list is empty.
 */
package com.torvevel.tsp.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvevel.tsp.R;
import com.torvevel.tsp.widget.EmptyLayout;
import com.torvevel.tsp.widget.SuperRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表RecyclerView基类
 * <p>
 * 布局默认 fragment_base_recycler_view（id：recyclerView、superRefreshLayout、error_layout），
 * 子类换布局时也要带这三个 id。initWidget 里取得适配器并把条目点击交给 onItemClick，
 * initData 里显示加载页并开始第一页（onRefreshing）。
 * <p>
 * 子类在 requestData 里（先调 super）发自己的请求，回调里：
 * 成功 → 有数据时 onRequestSuccess(1)，然后 setListData(list)、onRequestFinish()；
 * 失败 → mRefreshLayout.onComplete()、mAdapter.setState(7, true)，列表为空时 mErrorLayout.setErrorType(1)
 * （适配器底部状态设为 7 或 3 且列表为空时，本类也会显示错误页）。
 */
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment implements
        SuperRefreshLayout.SuperRefreshLayoutListener, BaseRecyclerAdapter.OnItemClickListener {

    /** 一页少于这么多条即认为没有下一页 */
    private static final int PAGE_FULL_SIZE = 20;

    protected BaseRecyclerAdapter<T> mAdapter;

    protected RecyclerView mRecyclerView;

    protected SuperRefreshLayout mRefreshLayout;

    protected EmptyLayout mErrorLayout;

    /** 是否为下拉刷新（第一页） */
    protected boolean mIsRefresh;

    /** 下一次加载更多要请求的页数 */
    protected int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        mRefreshLayout = (SuperRefreshLayout) root.findViewById(R.id.superRefreshLayout);
        mErrorLayout = (EmptyLayout) root.findViewById(R.id.error_layout);

        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mRefreshLayout.setSuperRefreshLayoutListener(this);

        // 点击错误页：显示加载中并重新请求第一页
        mErrorLayout.setOnLayoutClickListener(new ErrorLayoutClick());

        // setOnStateChangedListener and getItems are package-private and are reachable here
        // because this class shares the adapter's package.
        mAdapter = getRecyclerAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnStateChangedListener(new AdapterStateChanged());
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Type 2 is the loading page the class doc mentions; onRefreshing skips the spinner while
        // the list is empty, so on first load this page is the only sign of loading.
        mErrorLayout.setErrorType(2);
        onRefreshing();
    }

    /**
     * 刷新：请求第一页，返回后替换列表
     */
    @Override
    public void onRefreshing() {
        mIsRefresh = true;
        if (mAdapter.getItems().size() > 0 && !mRefreshLayout.isRefreshing()) {
            // 已有数据时显示下拉刷新的圆圈（列表为空时由错误页显示加载中）
            mRefreshLayout.setRefreshing(true);
        }
        // Always asks for page 1; mCurrentPage is reset only when the response arrives, in
        // onRequestSuccess.
        requestData(1);
    }

    /**
     * 加载更多：请求下一页，返回后追加到列表
     */
    @Override
    public void onLoadMore() {
        mIsRefresh = false;
        // Requests the page stored by the last success, for example 2 after a refresh.
        requestData(mCurrentPage);
    }

    /**
     * 请求数据；子类先调 super 再发请求
     *
     * @param pageNum 页数，从 1 开始
     */
    protected void requestData(int pageNum) {
        if (!mIsRefresh) {
            // Only load-more switches the footer to loading; a refresh leaves the footer as it
            // was, and the spinner or the loading page shows progress instead.
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        }
    }

    /**
     * 数据请求成功（有数据时调用）：刷新后下一页是 2，之后每次加载更多加 1
     */
    protected void onRequestSuccess(int code) {
        if (mIsRefresh) {
            mCurrentPage = 1;
        }
        // For example, a refresh gives 1 then 2, and two further load-more successes give 3 and 4.
        mCurrentPage++;
    }

    /**
     * 设置一页数据：刷新时替换，加载更多时追加；不足一页则不再加载更多；列表为空显示无数据页。
     */
    protected void setListData(List<T> list) {
        // From here on, a null page is treated as an empty one.
        List<T> datas = new ArrayList<>();
        if (list != null) {
            datas.addAll(list);
        }

        if (mIsRefresh) {
            mAdapter.resetItem(datas);
            // Pairs with setNoMoreData below: each refresh calls this before the page-size check,
            // and that check may call setNoMoreData again.
            mRefreshLayout.setCanLoadMore();
        } else {
            mAdapter.addAll(datas);
        }

        // A page shorter than 20 ends paging, so a refresh returning 15 rows sets the footer to no
        // more; exactly 20 rows leaves load-more on, even if the next page then comes back empty.
        if (datas.size() < PAGE_FULL_SIZE) {
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
            mRefreshLayout.setNoMoreData();
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOAD_MORE, true);
        }

        // Checks the whole list, not this page, so an empty load-more page after earlier pages
        // keeps the list visible, while an empty refresh selects type 3, the no-data page the
        // method doc names.
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(3);
        }
    }

    /**
     * 请求结束（成功时）：收起刷新 / 加载更多
     */
    protected void onRequestFinish() {
        mRefreshLayout.onComplete();
    }

    @Override
    public void onItemClick(int position, long itemId) {
    }

    /**
     * 列表布局，默认纵向线性
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 获取列表适配器
     */
    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    /**
     * 获取解析返回数据所用的类型（整个 ResultBean&lt;List&lt;T&gt;&gt;）
     */
    protected abstract Type getType();

    private final class ErrorLayoutClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mErrorLayout.setErrorType(2);
            onRefreshing();
        }
    }

    private final class AdapterStateChanged implements BaseRecyclerAdapter.OnStateChangedListener {
        @Override
        public void onStateChanged(int state) {
            // The error page replaces an empty list only for load error (7) and network error (3);
            // while rows are showing, the footer text alone reports the failure.
            if ((state == BaseRecyclerAdapter.STATE_LOAD_ERROR
                    || state == BaseRecyclerAdapter.STATE_INVALID_NETWORK)
                    && mAdapter.getItems().size() == 0 && mErrorLayout != null) {
                mErrorLayout.setErrorType(1);
            }
        }
    }
}
