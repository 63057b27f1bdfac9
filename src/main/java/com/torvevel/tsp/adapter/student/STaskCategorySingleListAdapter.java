/*
 * Lists the single tasks of a category as numbered rows, each with a title and a completion
 * status. The base adapter creates holders from the single-category row layout through
 * onCreateDefaultViewHolder. It fills each holder with its task through onBindDefaultViewHolder.
 */
package com.torvevel.tsp.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.bean.student.STaskCategorySingle;
import com.torvevel.tsp.widget.RoundProgressBar;

public class STaskCategorySingleListAdapter extends BaseRecyclerAdapter<STaskCategorySingle> {

    private RequestManager reqManager;
    private RoundProgressBar roundProgressBar;

    @SuppressLint("HandlerLeak")
    private Handler mCodeHandler;

    public STaskCategorySingleListAdapter(Context context) {
        super(context, 3);
        this.reqManager = Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_s_category_single, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, STaskCategorySingle data, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The rank is the adapter position plus one, so the first row shows 1; it follows list
        // order rather than any field of the task.
        viewHolder.tvRank.setText(String.valueOf(position + 1));
        viewHolder.tvTitle.setText(data.getTitle());
        // Only status 1 counts as not completed and is shown as 未完成 in swiperefresh_color3. Every
        // other value, 0 included, is shown as 已完成 in swiperefresh_color1. Both branches set the
        // text and the color, so a recycled holder never keeps the previous row's status look.
        if (data.getStatus() == 1) {
            viewHolder.tvStatus.setText("未完成");
            viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.swiperefresh_color3));
        } else {
            viewHolder.tvStatus.setText("已完成");
            viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.swiperefresh_color1));
        }
    }

    /**
     * Holds the rank, title and status views of one row, which ButterKnife fills when the holder
     * is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_rank)
        TextView tvRank;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
