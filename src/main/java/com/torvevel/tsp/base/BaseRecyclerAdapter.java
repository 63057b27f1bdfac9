/*
 * RecyclerView adapter that lays out an optional header row, the data rows and an optional footer
 * showing load state, and converts between adapter positions and data indexes. The mode bits
 * decide which extra rows may exist, while hasHeaderRow and hasFooterRow are checked again on each
 * call, so counts, view types and bindings follow the current items and callback. Subclasses
 * supply only the data-row holder and its binding; click handling, full-span sizing for grid and
 * staggered layouts, and footer rendering happen here. The owning fragment learns of footer state
 * changes through a package-private listener.
 */
package com.torvevel.tsp.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvevel.tsp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类，带可选的头部与底部（加载状态）两行。
 * <p>
 * 模式 mode（构造参数）：0 无头无尾，1 只有头部，2 只有底部，3 头部 + 底部。
 * 头部只在设置了 OnLoadingHeaderCallBack 且列表里至少有一条数据时才占一行；
 * 底部在模式 2、3 下总占一行（内容随 setState 变化）。
 * 所以列表为空时 getItemCount() 在模式 2、3 下都是 1，在模式 0、1 下是 0。
 * <p>
 * 位置：getItem、OnItemClickListener、OnItemLongClickListener 用的都是适配器位置
 * （有头部时头部占 0，第一条数据在 1）；头部和底部的位置 getItem 返回 null。
 * onBindDefaultViewHolder 收到的 position 则是数据下标（从 0 开始，不含头部）。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 模式位：头部 */
    static final int MODE_HEADER = 1;
    /** 模式位：底部 */
    static final int MODE_FOOTER = 2;

    /** 底部状态：没有更多数据 */
    static final int STATE_NO_MORE = 1;
    /** 底部状态：还可以加载更多（滑到底部自动加载） */
    static final int STATE_LOAD_MORE = 2;
    /** 底部状态：网络异常 */
    static final int STATE_INVALID_NETWORK = 3;
    /** 底部状态：隐藏底部内容（行仍在） */
    static final int STATE_HIDE = 5;
    /** 底部状态：下拉刷新中 */
    static final int STATE_REFRESHING = 6;
    /** 底部状态：加载失败 */
    static final int STATE_LOAD_ERROR = 7;
    /** 底部状态：正在加载 */
    static final int STATE_LOADING = 8;

    /**
     * Negative, so they cannot collide with 0, the only type getItemViewType gives data rows.
     */
    private static final int VIEW_TYPE_HEADER = -100;
    private static final int VIEW_TYPE_FOOTER = -101;

    protected Context mContext;

    private final List<T> mItems = new ArrayList<>();
    private final int mMode;
    /**
     * Starts as loading, so a footer bound before any setState shows the progress text.
     */
    private int mState = STATE_LOADING;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnLoadingHeaderCallBack mHeaderCallBack;
    private OnStateChangedListener mOnStateChangedListener;

    /**
     * @param context 上下文
     * @param mode    0 无头无尾，1 只有头部，2 只有底部，3 头部 + 底部
     */
    public BaseRecyclerAdapter(Context context, int mode) {
        mContext = context;
        mMode = mode;
    }

    /**
     * 创建数据条目的 ViewHolder
     */
    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    /**
     * 绑定数据条目；position 是数据下标（不含头部）
     */
    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public final int getItemViewType(int position) {
        // With a header row, position 0 is the header; with no items there is no header row, so in
        // modes 2 and 3 position 0 can only be the footer.
        if (hasHeaderRow() && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        // The footer is the last adapter position; for example, mode 3 with 5 items and a header
        // callback gives 7 rows with the footer at 6.
        if (hasFooterRow() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        // Every data row gets type 0 and this method is final, so onCreateDefaultViewHolder always
        // receives 0 and a subclass cannot mix row types.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The callback is non-null here because VIEW_TYPE_HEADER is only returned when
            // hasHeaderRow found it set.
            return mHeaderCallBack.onCreateHeaderHolder(parent);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_list_view_footer, parent, false));
        }
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        // Listeners are attached once per created holder and read the holder's current adapter
        // position at click time, so they stay correct after rows move or a header appears.
        if (holder != null) {
            holder.itemView.setOnClickListener(new ItemClick(holder));
            holder.itemView.setOnLongClickListener(new ItemLongClick(holder));
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                mHeaderCallBack.onBindHeaderHolder(holder, position);
                break;
            case VIEW_TYPE_FOOTER:
                ((FooterViewHolder) holder).bind(mState);
                break;
            default:
                // Converts the adapter position to a data index; with a header, position 3 binds
                // mItems.get(2) and passes 2.
                int index = position - getHeaderCount();
                onBindDefaultViewHolder(holder, mItems.get(index), index);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The header is counted through getHeaderCount, so it drops out of the count when the
        // items become empty or the callback is unset.
        return mItems.size() + getHeaderCount() + (hasFooterRow() ? 1 : 0);
    }

    /**
     * 按适配器位置取数据（有头部时第一条数据在 1）；头部、底部或越界返回 null。
     */
    public T getItem(int position) {
        int index = position - getHeaderCount();
        if (index >= 0 && index < mItems.size()) {
            return mItems.get(index);
        }
        return null;
    }

    /**
     * 追加数据
     */
    public void addAll(List<T> items) {
        // A null or empty page is ignored without a notify, unlike resetItem, which clears and
        // notifies even for null.
        if (items != null && items.size() > 0) {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * 用新数据替换全部数据
     */
    public void resetItem(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置底部状态：1 没有更多，2 可加载更多，3 网络异常，5 隐藏，6 刷新中，7 加载失败，8 正在加载。
     *
     * @param update 为 true 时立即刷新底部这一行
     */
    public void setState(int state, boolean update) {
        mState = state;
        if (update && hasFooterRow()) {
            // Only the footer, the last row, is rebound; with update false the new state shows the
            // next time the footer is bound.
            notifyItemChanged(getItemCount() - 1);
        }
        if (mOnStateChangedListener != null) {
            // The listener hears every call, whether or not the row was refreshed and whether or
            // not a footer exists.
            mOnStateChangedListener.onStateChanged(state);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack callBack) {
        mHeaderCallBack = callBack;
        // A full refresh is needed because setting or removing the callback can add or remove the
        // header row, which shifts every position by one.
        notifyDataSetChanged();
    }

    /** 当前数据（不是副本），供同包的列表 Fragment 判断是否为空 */
    List<T> getItems() {
        return mItems;
    }

    /** 供同包的列表 Fragment 得知底部状态变化（例如加载失败时数据为空就显示错误页） */
    void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    private boolean hasHeaderRow() {
        // All three conditions are needed: the mode bit, a callback to create and bind the header,
        // and at least one item.
        return (mMode & MODE_HEADER) != 0 && mHeaderCallBack != null && mItems.size() > 0;
    }

    private boolean hasFooterRow() {
        return (mMode & MODE_FOOTER) != 0;
    }

    private int getHeaderCount() {
        return hasHeaderRow() ? 1 : 0;
    }

    private boolean isFullSpan(int viewType) {
        return viewType == VIEW_TYPE_HEADER || viewType == VIEW_TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // 网格布局里头部和底部占满一行
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // This replaces any span lookup already set on the grid; data rows take one span,
            // while header and footer take getSpanCount spans.
            grid.setSpanSizeLookup(new FullSpanLookup(grid));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full span is set on each header or footer view's
        // layout params as the view attaches.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isFullSpan(holder.getItemViewType())) {
            // 瀑布流里头部和底部占满一行
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /**
     * 条目点击，position 为适配器位置
     */
    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    /**
     * 条目长按，position 为适配器位置
     */
    public interface OnItemLongClickListener {
        void onLongClick(int position, long itemId);
    }

    /**
     * 头部的创建与绑定（模式 1、3 有效）
     */
    public interface OnLoadingHeaderCallBack {
        RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

        void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);
    }

    interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    private final class ItemClick implements View.OnClickListener {
        private final RecyclerView.ViewHolder mHolder;

        ItemClick(RecyclerView.ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onClick(View v) {
            int position = mHolder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                // getItemId is not overridden here, so unless a subclass overrides it, listeners
                // receive RecyclerView.NO_ID.
                mOnItemClickListener.onItemClick(position, getItemId(position));
            }
        }
    }

    private final class ItemLongClick implements View.OnLongClickListener {
        private final RecyclerView.ViewHolder mHolder;

        ItemLongClick(RecyclerView.ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            int position = mHolder.getAdapterPosition();
            if (mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                // Returning true consumes the long press so no click follows; without a listener
                // the event is left to the view.
                mOnItemLongClickListener.onLongClick(position, getItemId(position));
                return true;
            }
            return false;
        }
    }

    private final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager mGrid;

        FullSpanLookup(GridLayoutManager grid) {
            mGrid = grid;
        }

        @Override
        public int getSpanSize(int position) {
            return isFullSpan(getItemViewType(position)) ? mGrid.getSpanCount() : 1;
        }
    }

    /**
     * 底部：加载中 / 没有更多 / 加载失败 / 网络异常
     */
    static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView mText;
        private final ProgressBar mProgress;

        FooterViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.tv_footer);
            mProgress = (ProgressBar) itemView.findViewById(R.id.pb_footer);
        }

        void bind(int state) {
            // Reset to visible first, because a recycled footer may have been made invisible by an
            // earlier hide or refreshing state.
            itemView.setVisibility(View.VISIBLE);
            switch (state) {
                case STATE_NO_MORE:
                    mText.setText(R.string.footer_type_not_more);
                    mProgress.setVisibility(View.GONE);
                    break;
                case STATE_LOAD_ERROR:
                    mText.setText(R.string.footer_type_error);
                    mProgress.setVisibility(View.GONE);
                    break;
                case STATE_INVALID_NETWORK:
                    mText.setText(R.string.footer_type_net_error);
                    mProgress.setVisibility(View.GONE);
                    break;
                case STATE_HIDE:
                case STATE_REFRESHING:
                    // INVISIBLE keeps the row's height, so the list does not jump when the footer
                    // hides and reappears.
                    itemView.setVisibility(View.INVISIBLE);
                    break;
                case STATE_LOAD_MORE:
                case STATE_LOADING:
                // Unrecognized states, including 0 and 4, fall through to the loading look.
                default:
                    mText.setText(R.string.footer_type_loading);
                    mProgress.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
