/*
 * Shows answer-session requests in a RecyclerView, one row per AnswerItem with a two-digit
 * sequence number, a date and a time. The base adapter passes each item and its position to
 * onBindDefaultViewHolder, which fills the holder that onCreateDefaultViewHolder made from
 * item_t_answered_list. The holder's constructor binds its views, so its fields are set before any
 * bind reads them.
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
import com.torvevel.tsp.bean.AnswerItem;

import java.text.DecimalFormat;

/**
 * @类描述 答疑申请列表
 */
public class TAnsweredAdapter extends BaseRecyclerAdapter<AnswerItem> {
    /**
     * Field initializers run after the super constructor returns, so mContext here is whatever the
     * base constructor left in it.
     */
    private RequestManager reqManager = Glide.with(mContext);

    public TAnsweredAdapter(Context context) {
        super(context, 3);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new SignStudentViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_t_answered_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, AnswerItem item, int position) {
        SignStudentViewHold holder = (SignStudentViewHold) viewHolder;

        // The "00" pattern pads to at least two digits: position 0 shows 01, position 8 shows 09,
        // and position 99 shows 100. The number comes from the adapter position, not from the
        // item.
        DecimalFormat fmt = new DecimalFormat("00");
        holder.tvNumber.setText(fmt.format(position + 1));
        holder.tvDate.setText(item.getDate());
        holder.tvTime.setText(item.getTime());
    }


    /**
     * Holds the row's three text views, bound by ButterKnife in the constructor so they are
     * non-null before onBindDefaultViewHolder uses them.
     */
    public static final class SignStudentViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_time)
        TextView tvTime;

        public SignStudentViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
