/*
 * Base class for a paged list screen with pull-to-refresh and load-more, whose rows come from JSON
 * replies parsed into ResultBean<List<T>>. initWidget binds the list, refresh layout, error layout
 * and footer, and initData must run after it, since it sets the adapter on that list and builds
 * mCallBack. mCallBack parses a reply with the subclass's getType(), then calls onRequestSuccess
 * to advance the page, setListData to replace or append rows, and onRequestFinish to close the
 * indicator. mIsRefresh, mCurrentPage and mBean are shared by these steps and decide whether a
 * reply replaces the list, appends to it, and is cached.
 */
package com.torvevel.tsp.base;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.app.AppOperator;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.cache.CacheManager;
import com.torvevel.tsp.util.UIHelper;
import com.torvevel.tsp.widget.EmptyLayout;
import com.torvevel.tsp.widget.SuperRefreshLayout;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 列表ListView基类
 */
public abstract class BaseListFragment<T> extends BaseFragment implements
        SuperRefreshLayout.SuperRefreshLayoutListener, AdapterView.OnItemClickListener,
        BaseListAdapter.Callback, AdapterView.OnItemLongClickListener,
        View.OnClickListener {


    /**
     * Footer states passed to setFooterType. TYPE_NORMAL shows the same loading text and spinner
     * as TYPE_LOADING, and a value outside 0 to 4 matches no case, so the footer is left as it
     * was.
     */
    public static final int TYPE_NORMAL = 0x00;

    public static final int TYPE_LOADING = 0x01;

    public static final int TYPE_NO_MORE = 0x02;

    public static final int TYPE_ERROR = 0x03;

    public static final int TYPE_NET_ERROR = 0x04;

    /** 是否为下拉刷新 */
    protected boolean mIsRefresh;

    /** 当前页数 */
    protected int mCurrentPage = 1;

    /** 本地缓存bean */
    protected ResultBean<List<T>> mBean;

    /**
     * Besides the pull gesture, it reports load-more to onLoadMore, and setListData switches it
     * between can-load-more and no-more-data.
     */
    protected SuperRefreshLayout mRefreshLayout;

    protected ListView mListView;

    protected BaseListAdapter<T> mAdapter;

    /** 底部视图 */
    private View mFooterView;

    /**
     * Set only through setFooterType, together with mFooterProgressBar.
     */
    private TextView mFooterText;

    private ProgressBar mFooterProgressBar;

    /**
     * Covers the list when there is nothing to show. Its type is set to 1 on an error with an
     * empty adapter, 3 on an empty result, 4 when rows are present and 2 before a retry.
     */
    protected EmptyLayout mErrorLayout;

    /**
     * Uses the runtime class name, so each subclass saves its cached bean under its own key. It is
     * protected and not final, so a subclass can replace it.
     */
    protected String CACHE_NAME = getClass().getName();

    private String mTime;

    /**
     * Null until initData runs. It sends parsed replies to onRequestSuccess, setListData and
     * onRequestFinish, and sends failures to onRequestError.
     */
    protected Callback mCallBack;


    @Override
    protected int getLayoutId() {
        // initWidget looks up listView, superRefreshLayout and error_layout in this layout, so a
        // layout returned by an override needs those ids.
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mListView = (ListView) root.findViewById(R.id.listView);
        mRefreshLayout = (SuperRefreshLayout) root
                .findViewById(R.id.superRefreshLayout);
        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mErrorLayout = (EmptyLayout) root.findViewById(R.id.error_layout);

        // 注册监听事件
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        // Inflated with no parent because the ListView attaches it itself as a footer in
        // addFooterView.
        mFooterView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_list_view_footer, null);
        mFooterText = (TextView) mFooterView.findViewById(R.id.tv_footer);
        mFooterProgressBar = (ProgressBar) mFooterView
                .findViewById(R.id.pb_footer);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);

        // 设置底部视图的状态
        setFooterType(TYPE_LOADING);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The layout is switched to type 2 before the refresh so it changes at once on
                // tap. The reply then moves it to 1, 3 or 4.
                mErrorLayout.setErrorType(2);
                onRefreshing(); // 使其立即刷新
            }
        });

        if (isNeedFooter()) {
            // Passing false makes the footer unselectable, so a tap on it does not reach
            // onItemClick. When isNeedFooter returns false, setFooterType still updates the
            // unattached views.
            mListView.addFooterView(mFooterView, null, false);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // getListAdapter is called once per initData. onRequestError and setListData read
        // mAdapter, so no reply can be handled before this line has run.
        mAdapter = getListAdapter();
        mListView.setAdapter(mAdapter);
        mCallBack = new Callback<ResultBean<List<T>>>() {

            @Override
            public ResultBean<List<T>> parseNetworkResponse(
                    final Response response,
                    final int id) throws IOException {
                Gson gson = AppContext.createGson();
                // The body stream is read to its end here and can be read only once.
                String body = response.body().string();
                // getType() must describe the whole ResultBean<List<T>>, not just T, or the result
                // fails at first use.
                Type type = getType();
                // Gson returns null for an empty body, and onResponse handles a null bean as a
                // failed reply.
                return gson.fromJson(body, type);
            }

            @Override
            public void onError(final Call call, final Exception e,
                                final int id) {

                // The isAdded check skips every view update once the fragment is detached, since
                // the reply arrives after an unknown delay.
                if (isAdded()) {
                    onRequestError(0);
                    onRequestFinish();
                }
            }


            @Override
            public void onResponse(
                    final ResultBean<List<T>> response, final int id) {
                boolean isAdd = isAdded();
                try {
                    if (isAdd) {
                        // onRequestSuccess runs only when the data is non-null, so a success
                        // without data does not advance the page. setListData still runs and
                        // treats it as an empty list.
                        if (null != response && response.isSuccess()) {
                            if (null != response.getData()) {
                                onRequestSuccess(response.getCode());
                            }
                            setListData(response);
                        } else {
                            // 数据返回失败
                            if (null != response
                                    && response.getCode() == -6) {
                                // A reply with code -6 closes the host activity and opens the
                                // login screen instead of showing the error state.
                                getActivity().finish();
                                UIHelper.showLoginActivity(mContext);
                            } else {
                                onRequestError(0);
                            }
                        }
                        // Runs on success and on failure alike, so the refresh or load-more
                        // indicator is closed once a response is handled.
                        onRequestFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown while a reply is handled, including one from
                    // setListData, is sent to the error path with a null Call.
                    onError(null, e, id);
                }
            }


        };

        // 在后台线程判断是否已有数据
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {

                // With no bean yet, an empty one is created and a refresh starts at once on the
                // main thread. Otherwise the held data is shown first on the main thread through
                // mRoot.post and then refreshed, so the screen is not blank during the request.
                if (null == mBean) {
                    mBean = new ResultBean<List<T>>();
                    // The surrounding run() executes on a background thread. onRefreshing touches
                    // views, so it is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            onRefreshing();
                        }
                    });
                } else {
                    // 数据填充
                    mRoot.post(new Runnable() {

                        @Override
                        public void run() {
                            // The held data is added without clearing the adapter. The refresh
                            // below then replaces it, because mIsRefresh makes setListData clear
                            // first.
                            mAdapter.addItem(mBean.getData());
                            mErrorLayout.setErrorType(4);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            // 请求最新数据
                            onRefreshing();
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onRefreshing() {
        // Setting the flag makes onRequestSuccess restart paging and makes setListData replace the
        // list instead of appending.
        mIsRefresh = true;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        // mCurrentPage already points at the next page; after a successful refresh it is 2.
        // Cleared here, not when a reply is handled, so the replies of overlapping refreshes
        // each replace the list and only load-more replies are appended.
        mIsRefresh = false;
        requestData(mCurrentPage);
    }

    /**
     * 请求数据
     *
     * @param pageIndex 当前页数
     */
    protected void requestData(final int pageIndex) {
        // The base version only calls the start hook and sets the footer to loading. It sends no
        // request itself.
        onRequestStart();
        setFooterType(TYPE_LOADING);
    }

    /**
     * 请求开始
     */
    protected void onRequestStart() {

    }

    /**
     * 数据请求成功
     *
     * @param code 返回码
     */
    protected void onRequestSuccess(final int code) {
        // A refresh resets the page to 1 and the increment makes it 2. A later load-more success
        // moves it from 2 to 3, so it always holds the page to fetch next.
        if (mIsRefresh) {
            mCurrentPage = 1;
        }
        mCurrentPage++;
    }

    /**
     * 请求错误
     *
     * @param errno 错误码
     */
    protected void onRequestError(final int errno) {
        // Rows already in the adapter stay visible. The full-screen error is shown only when the
        // adapter is empty.
        setFooterType(TYPE_NET_ERROR);
        if (mAdapter.getDatas().size() == 0) {
            mErrorLayout.setErrorType(1);
        }
    }

    /**
     * 请求结束
     */
    protected void onRequestFinish() {
        // Called by both the success path and the error path, so an override that skips this
        // leaves the refresh indicator running.
        onComplete();
    }

    protected void onComplete() {
        // Ends both the pull-to-refresh and the load-more indicators on the refresh layout.
        mRefreshLayout.onLoadComplete();
    }

    /**
     * 获取列表适配器
     */
    protected abstract BaseListAdapter<T> getListAdapter();

    /**
     * 设置列表数据
     *
     * @param resultBean 数据bean
     */
    protected void setListData(final ResultBean<List<T>> resultBean) {
        // Covers a subclass that calls setListData before initData has created the bean.
        if (null == mBean) {
            mBean = new ResultBean<List<T>>();
        }

        // The rows are copied into a new list, so the cached bean never holds the reply's own list
        // object, and null data becomes an empty list.
        List<T> datas = new ArrayList<>();
        if (null != resultBean.getData()) {
            datas.addAll(resultBean.getData());
        }

        if (mIsRefresh) {
            mBean.setData(datas);
            mAdapter.clear();
            mAdapter.addItem(mBean.getData());
            // Re-enables load-more, which an earlier short page may have turned off with
            // setNoMoreData.
            mRefreshLayout.setCanLoadMore();
            if (mBean.getData().size() > 0) { // 在新线程中存入缓存
                // Only a refresh with at least one row is cached, and the write runs off the main
                // thread. Load-more pages are never cached.
                AppOperator.runOnThread(new Runnable() {

                    @Override
                    public void run() {
                        CacheManager.saveObject(getActivity(), mBean,
                                CACHE_NAME);
                    }
                });
            }
        } else {
            mAdapter.addItem(datas);
        }

        // A page of fewer than 20 rows ends paging. For example, 15 rows shows the no-more footer,
        // while exactly 20 leaves the footer on loading, so one more request follows.
        if (datas.size() < 20) {
            setFooterType(TYPE_NO_MORE);
            mRefreshLayout.setNoMoreData();
        }

        // The check uses the adapter's total, not this page's size, so an empty load-more page
        // keeps earlier rows visible.
        if (mAdapter.getDatas().size() > 0) {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(3);
        }


    }

    @Override
    public Date getSystemTime() {
        // Returns the device clock at the moment of the call for the adapter's callback.
        return new Date();
    }

    /**
     * 是否需要加载底部视图
     */
    protected boolean isNeedFooter() {
        // Override to return false to keep the footer off the list. It is read once in initWidget.
        return true;
    }

    /**
     * 设置底部视图类型
     *
     * @param type 提示类型
     */
    protected void setFooterType(final int type) {
        switch (type) {
            case TYPE_NORMAL:
            case TYPE_LOADING:
                mFooterText.setText(getResources().getString(
                        R.string.footer_type_loading));
                mFooterProgressBar.setVisibility(View.VISIBLE);
                break;

            case TYPE_NO_MORE:
                mFooterText.setText(getResources().getString(
                        R.string.footer_type_not_more));
                mFooterProgressBar.setVisibility(View.GONE);
                break;

            case TYPE_ERROR:
                mFooterText.setText(getResources().getString(
                        R.string.footer_type_error));
                mFooterProgressBar.setVisibility(View.GONE);
                break;

            case TYPE_NET_ERROR:
                mFooterText.setText(getResources().getString(
                        R.string.footer_type_net_error));
                mFooterProgressBar.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 获取解析返回数据所用的类型
     */
    protected abstract Type getType();
}
