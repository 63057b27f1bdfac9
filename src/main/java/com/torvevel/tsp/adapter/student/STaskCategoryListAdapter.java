/*
 * Shows one row per question category, with its total count, a type label, and its completed and
 * uncompleted counts. The base adapter asks onCreateDefaultViewHolder for a holder built from the
 * category row layout. It then calls onBindDefaultViewHolder with each category to fill that
 * holder.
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
import com.torvevel.tsp.bean.student.STaskCategory;
import com.torvevel.tsp.widget.RoundProgressBar;

public class STaskCategoryListAdapter extends BaseRecyclerAdapter<STaskCategory> {

    private RequestManager reqManager;
    private RoundProgressBar roundProgressBar;

    @SuppressLint("HandlerLeak")
    private Handler mCodeHandler;

    public STaskCategoryListAdapter(Context context) {
        super(context, 2);
        this.reqManager = Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params from
        // the RecyclerView and leaves attaching the row to the RecyclerView.
        return new ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_s_task_category, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, STaskCategory data, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The total is followed by the 道 counter, so a total of 12 reads as 12道.
        viewHolder.tvSum.setText(data.getTotal() + "道");
        // Type codes 0 to 6 map to fill-in-the-blank, single choice, multiple choice, true/false,
        // written answer, practical and comprehensive. Each code also picks a background image for
        // the total, and codes 0 and 6 share one image. Any other code matches no case, so a
        // recycled holder keeps the label and background from its last bind.
        switch (data.getType()) {
            case 0:
                viewHolder.tvType.setText("填空题");
                viewHolder.tvSum.setBackgroundResource(R.mipmap.ic_progress_07);
                break;

            case 1:
                viewHolder.tvType.setText("单选题");
                viewHolder.tvSum.setBackgroundResource(R.mipmap.ic_progress_06);
                break;

            case 2:
                viewHolder.tvType.setText("多选题");
                viewHolder.tvSum.setBackgroundResource(R.mipmap.ic_progress_05);
                break;

            case 3:
                viewHolder.tvType.setText("判断题");
                viewHolder.tvSum.setBackgroundResource(R.mipmap.ic_progress_04);
                break;

            case 4:
                viewHolder.tvType.setText("解答题");
                viewHolder.tvSum.setBackgroundResource(R.mipmap.ic_progress_03);
                break;

            case 5:
                viewHolder.tvType.setText("实操题");
                viewHolder.tvSum.setBackgroundResource(R.mipmap.ic_progress_01);
                break;

            case 6:
                viewHolder.tvType.setText("综合题");
                viewHolder.tvSum.setBackgroundResource(R.mipmap.ic_progress_07);
                break;
        }
        // The completed and uncompleted counts come straight from the bean, so 3 and 9 give 已完成3道
        // and 未完成9道. They are not checked against the total.
        viewHolder.tvFinish.setText("已完成" + data.getCompleted_num() + "道");
        viewHolder.tvUnfinish.setText("未完成" + data.getNot_num() + "道");
    }

    /**
     * Holds the four text views of one row, which ButterKnife fills in the constructor through the
     * binder for this class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_sum)
        TextView tvSum;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_finish)
        TextView tvFinish;
        @Bind(R.id.tv_unfinish)
        TextView tvUnfinish;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
