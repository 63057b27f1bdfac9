/*
 * Lists one student's sign records. Each PersonalSign row shows a status icon, the score in a
 * matching colour, and the date and time. Rows are inflated from item_student_sign_list into
 * StudentSignListViewHold, whose constructor binds its views. BaseRecyclerAdapter supplies
 * mContext and calls the create and bind hooks.
 */
package com.torvevel.tsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.bean.PersonalSign;

public class StudentSignListAdapter extends BaseRecyclerAdapter<PersonalSign> {
    private RequestManager reqManager;

    public StudentSignListAdapter(Context context) {
        super(context, 3);
        reqManager = Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new StudentSignListViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_student_sign_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PersonalSign item, int position) {
        StudentSignListViewHold mHolder = (StudentSignListViewHold) holder;
        // Status 1 selects the ic_signed icon and the sign_ed colour. Any other status selects
        // ic_signing and sign_ing. Icon and colour are set together in each branch, so a recycled
        // row cannot mix two states.
        if (1 == item.getStatus()) {
            mHolder.ivSignStatus.setImageResource(R.mipmap.ic_signed);
            mHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ed));
        } else {
            mHolder.ivSignStatus.setImageResource(R.mipmap.ic_signing);
            mHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ing));
        }
        // Score, date and time text is rewritten on every bind, alongside the icon and colour
        // above.
        mHolder.tvScore.setText(item.getScore());
        mHolder.tvDate.setText(item.getDate());
        mHolder.tvTime.setText(item.getTime());
    }

    public static final class StudentSignListViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_sign_status)
        ImageView ivSignStatus;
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
