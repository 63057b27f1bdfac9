/*
 * Lists one student's sign-in records in a RecyclerView, each PersonalSign row showing a status
 * icon, a score coloured by status, and a date and time. onCreateDefaultViewHolder inflates
 * item_t_student_sign_list into a StudentSignListViewHold, which binds its views.
 * onBindDefaultViewHolder then fills that holder for each position the base adapter passes in.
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

public class TStudentSignListAdapter extends BaseRecyclerAdapter<PersonalSign> {
    /**
     * Initialised after the super constructor, so mContext is already the value the base class
     * holds.
     */
    private RequestManager reqManager = Glide.with(mContext);

    public TStudentSignListAdapter(Context context) {
        super(context, 3);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new StudentSignListViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_t_student_sign_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, PersonalSign item, int position) {
        StudentSignListViewHold holder = (StudentSignListViewHold) viewHolder;
        // Status 1 counts as signed and gets ic_signed with the sign_ed colour. Any other value,
        // such as 0 or 2, gets ic_signing with sign_ing. Both branches set the image and the
        // colour, so a reused holder never keeps the previous record's look.
        if (1 == item.getStatus()) {
            holder.ivSignStatus.setImageResource(R.mipmap.ic_signed);
            holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ed));
        } else {
            holder.ivSignStatus.setImageResource(R.mipmap.ic_signing);
            holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ing));
        }

        holder.tvScore.setText(item.getScore());
        holder.tvDate.setText(item.getDate());
        holder.tvTime.setText(item.getTime());
    }


    /**
     * Holds the row's status image and three text views, bound in the constructor so they are set
     * before any bind.
     */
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
