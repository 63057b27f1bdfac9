/*
 * Shows a student's answer history, ranked by list order. Each row gets a two-digit rank from its
 * position, the score coloured by status, and the date and time of an Answer. Rows are inflated
 * from item_s_answer_list into StudentSignListViewHold. BaseRecyclerAdapter supplies mContext and
 * calls the hooks.
 */
package com.torvevel.tsp.adapter;

import android.content.Context;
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
import com.torvevel.tsp.bean.Answer;

public class StudentAnswerListAdapter extends BaseRecyclerAdapter<Answer> {
    private RequestManager reqManager;

    public StudentAnswerListAdapter(Context context) {
        super(context, 3);
        reqManager = Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new StudentSignListViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_s_answer_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Answer item, int position) {
        StudentSignListViewHold mHolder = (StudentSignListViewHold) holder;
        // Status 1 uses sign_ed for the score, and any other value sign_ing. Setting a colour in
        // both cases keeps recycled rows from carrying an old colour.
        if (1 == item.getStatus()) {
            mHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ed));
        } else {
            mHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ing));
        }
        // The rank is the 1-based position padded to two digits: position 0 gives "01", position
        // 11 gives "12", and position 99 gives "100", since the width is only a minimum.
        String rank = String.format("%02d", (position + 1));
        mHolder.tvScore.setText(item.getScore());
        mHolder.tvDate.setText(item.getDate());
        mHolder.tvTime.setText(item.getTime());
        mHolder.mTvRank.setText(rank);
    }

    /**
     * This holder has the same simple name as the one in StudentSignListAdapter but is a separate
     * nested type, with a rank view in place of a status icon.
     */
    public static final class StudentSignListViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_rank)
        TextView mTvRank;
        @Bind(R.id.tv_score)
        TextView tvScore;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_time)
        TextView tvTime;

        public StudentSignListViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
