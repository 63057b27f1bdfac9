package com.torvevel.tsp.base;

import android.os.Handler;
import android.os.Looper;

/**
 * 通用ListView列表基类（建立在 BaseListFragment 之上）。
 * <p>
 * 布局默认 fragment_base_list（id：listView、superRefreshLayout、error_layout）；子类在 requestData 里
 * 先调 super 再用 mCallBack 发请求，返回由 BaseListFragment 处理。
 * 与 BaseListFragment 的区别：onRefreshing 总在主线程执行（BaseListFragment.initData 在后台线程触发
 * 第一次刷新，这里把它转回主线程再请求，界面只在主线程改动）。
 */
public abstract class BaseGeneralListFragment<T> extends BaseListFragment<T> {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onRefreshing() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(new RefreshTask());
            return;
        }
        super.onRefreshing();
    }

    private final class RefreshTask implements Runnable {
        @Override
        public void run() {
            if (isAdded()) {
                BaseGeneralListFragment.super.onRefreshing();
            }
        }
    }
}
