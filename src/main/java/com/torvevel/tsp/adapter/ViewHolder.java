/*
 * Caches an inflated list row and the lookups of its child views, so adapters fill rows without
 * repeated findViewById. The holder is stored as the row's tag, which is how getViewHolder
 * recognizes a reusable convertView. Reuse is refused when the tagged holder was built for another
 * layout id, so a row is never filled with ids from the wrong layout.
 */
package com.torvevel.tsp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * ListView 条目的通用 ViewHolder：按 id 缓存条目里的子视图。
 * 由 BaseListAdapter 通过 getViewHolder 取得，布局 id 不同时不复用 convertView。
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    private final View mConvertView;
    private final int mLayoutId;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 取得条目的 ViewHolder：convertView 为空或其布局与 layoutId 不同则新建，否则复用。
     */
    public static ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent,
                                           int layoutId) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder.mLayoutId == layoutId) {
                return holder;
            }
        }
        return new ViewHolder(context, parent, layoutId);
    }

    /**
     * 按 id 查找子视图（带缓存），返回类型由接收处决定。
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // The first request for an id searches the row once; later calls for it are answered
            // from the SparseArray.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so assigning the result to the wrong view type fails with
        // ClassCastException at the caller.
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setImage(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    /**
     * 用 Glide 加载网络图片；加载中与失败时显示 defaultResId，url 为空时直接显示 defaultResId。
     */
    public void setImageForNet(int viewId, String url, int defaultResId) {
        ImageView iv = getView(viewId);
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any Glide load still pending from the url this recycled row
            // showed before; otherwise that load would replace the default image when it finishes.
            Glide.clear(iv);
            iv.setImageResource(defaultResId);
            return;
        }
        Glide.with(mContext).load(url).placeholder(defaultResId).error(defaultResId).into(iv);
    }

    public View getConvertView() {
        return mConvertView;
    }
}
