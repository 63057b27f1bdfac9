/*
 * ListView adapter over a list it owns. getView asks the subclass for a layout per position,
 * obtains a ViewHolder that reuses convertView only when its layout matches, and lets convert fill
 * it. addItem and clear change the data and notify the list themselves; changes made through
 * getDatas do not.
 */
package com.torvevel.tsp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvevel.tsp.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ListView 适配器基类：子类按位置给出条目布局 getLayoutId，并在 convert 里填充条目。
 * 条目视图由 adapter.ViewHolder 缓存，布局相同时复用 convertView。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /** 宿主（通常是列表 Fragment），提供 Context 与当前时间 */
    protected Callback mCallback;

    private final List<T> mDatas = new ArrayList<>();

    public BaseListAdapter(Callback callback) {
        mCallback = callback;
    }

    /**
     * 返回适配器持有的列表本身（不是副本），改动后需自行 notifyDataSetChanged。
     */
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * 追加一页数据并刷新；null 不做任何事。
     */
    public void addItem(List<T> items) {
        if (items != null) {
            mDatas.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据并刷新。
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * 越界（例如 ListView 底部视图的位置）返回 null。
     */
    @Override
    public T getItem(int position) {
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, not stable ids tied to items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        // getViewTypeCount is not overridden, so ListView treats every row as one type and may
        // pass a convertView inflated from another layout; the layout-id check in
        // ViewHolder.getViewHolder keeps such a view from being reused.
        int layoutId = getLayoutId(position, item);
        ViewHolder vh = ViewHolder.getViewHolder(mCallback.getContext(), convertView, parent, layoutId);
        convert(vh, item, position);
        return vh.getConvertView();
    }

    /**
     * 条目布局
     */
    protected abstract int getLayoutId(int position, T item);

    /**
     * 填充条目
     */
    protected abstract void convert(ViewHolder vh, T item, int position);

    /**
     * 适配器宿主
     */
    public interface Callback {
        Context getContext();

        Date getSystemTime();
    }
}
