/*
 * Lists students' sign results. Rows are inflated from item_signstudent_grid into
 * SignStudentViewHold, whose constructor binds its five text views. Each bind copies date, time,
 * user name, score and total score from a SignStudent and colours the score by sign status.
 * BaseRecyclerAdapter supplies mContext and invokes the create and bind hooks.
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
import com.torvevel.tsp.bean.SignStudent;

public class SignedStudentAdapter extends BaseRecyclerAdapter<SignStudent> {
    private RequestManager reqManager;

    public SignedStudentAdapter(Context context) {
        super(context, 3);
        reqManager = Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, because RecyclerView adds the row to parent
        // itself.
        return new SignStudentViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_signstudent_grid, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SignStudent item, int position) {
        SignStudentViewHold mHolder = (SignStudentViewHold) holder;
        mHolder.tvDateItem.setText(item.getDate());
        mHolder.tvTimeItem.setText(item.getTime());
        mHolder.tvNameItem.setText(item.getUsername());
        mHolder.tvIntegrationItem.setText(item.getScore());
        // The total goes through String.valueOf before display, so a total of 120 is shown as
        // "120".
        mHolder.tvIntegrationSumItem.setText(String.valueOf(item.getTotal_score()));
        // Status 1 colours the score with sign_ed, and any other value with sign_ing. Both
        // branches set a colour, so a recycled row never keeps the previous item's colour.
        if (1 == item.getStatus()) {
            mHolder.tvIntegrationItem.setTextColor(mContext.getResources().getColor(R.color.sign_ed));
        } else {
            mHolder.tvIntegrationItem.setTextColor(mContext.getResources().getColor(R.color.sign_ing));
        }
    }

    /**
     * The holder's five package-private TextView fields are assigned by its binder when the
     * constructor calls ButterKnife.bind.
     */
    public static final class SignStudentViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name_item)
        TextView tvNameItem;
        @Bind(R.id.tv_date_item)
        TextView tvDateItem;
        @Bind(R.id.tv_time_item)
        TextView tvTimeItem;
        @Bind(R.id.tv_integration_item)
        TextView tvIntegrationItem;
        @Bind(R.id.tv_integration_sum_item)
        TextView tvIntegrationSumItem;

        public SignStudentViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
