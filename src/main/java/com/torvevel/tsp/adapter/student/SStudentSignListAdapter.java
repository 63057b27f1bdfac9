/*
 * Shows the student's sign-in records in a RecyclerView with the course name, a status button, and
 * either the date and time or a countdown ring. Each bind computes the seconds left from
 * start_time, count_down and the device clock, and clamps them to 0..count_down. It then picks the
 * row layout by status and attaches a click handler. That handler passes the record to the
 * registered OnSignClickListener only when signing is possible. The remaining time is fixed at
 * bind, so the ring moves only when the row is rebound.
 */
package com.torvevel.tsp.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.bean.PersonalSign;
import com.torvevel.tsp.widget.RoundProgressBar;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 签到列表adapter
 */
public class SStudentSignListAdapter extends BaseRecyclerAdapter<PersonalSign> {
    @SuppressLint("HandlerLeak")
    Handler mCodeHandler;
    private RoundProgressBar roundProgressBar;
    private RequestManager reqManager = Glide.with(mContext);
    /**
     * Holds only the most recently inflated row; each holder keeps its own view reference.
     */
    private View itemView;

    public SStudentSignListAdapter(Context context) {
        super(context, 3);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_s_student_sign_list, parent, false);
        return new StudentSignListViewHold(itemView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PersonalSign item, int position) {
        final PersonalSign sign = item;
        StudentSignListViewHold signHolder = (StudentSignListViewHold) holder;
        signHolder.tvCourseName.setText(sign.getCoursename());
        // start_time must be a numeric string of epoch seconds, since Long.parseLong throws on
        // anything else. Example: count_down 300 and a start 120 s ago give costTime 120 and
        // remainTime 180.
        long costTime = ((System.currentTimeMillis() - Long.parseLong(sign.getStart_time()) * 1000) / 1000);
        int remainTime = (int) (sign.getCount_down() - costTime);
        // A finished countdown becomes 0. A start time later than the device clock makes costTime
        // negative, so the result is capped at count_down.
        if (remainTime <= 0) {
            remainTime = 0;
        } else if (remainTime >= sign.getCount_down()) {
            remainTime = sign.getCount_down();
        }
        // Final copy so the anonymous click handler can capture this bind's value.
        final int realRemainTime = remainTime;
        switch (sign.getStatus()) {
            // Status 0 is not signed in: date and time are shown and the ring is hidden.
            case 0:
                signHolder.llDateTime.setVisibility(View.VISIBLE);
                signHolder.progress.setVisibility(View.GONE);
                signHolder.btCommit.setText("未签到");
                signHolder.btCommit.setBackgroundResource(R.mipmap.ic_module_bg_03);
                break;
            // Status 1 is signed in successfully; the layout matches status 0 with a different
            // label and background.
            case 1:
                signHolder.llDateTime.setVisibility(View.VISIBLE);
                signHolder.progress.setVisibility(View.GONE);
                signHolder.btCommit.setText("签到成功");
                signHolder.btCommit.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
            case 2:
                // Status 2 is a running sign-in not yet signed: the ring shows the time left.
                signHolder.llDateTime.setVisibility(View.GONE);
                signHolder.progress.setVisibility(View.VISIBLE);
                // With the example above, the ring gets max 300 and progress 180.
                signHolder.progress.setMax(sign.getCount_down());
                signHolder.progress.setProgress(realRemainTime);
                signHolder.btCommit.setText("签到");
                signHolder.btCommit.setBackgroundResource(R.mipmap.ic_module_bg_02);
                break;
            default:
                break;
        }
        // Date and time are set for every status, including 2 where their container is hidden.
        signHolder.tvDate.setText(sign.getDate());
        signHolder.tvTime.setText(sign.getTime());
        // The handler is replaced on every bind and captures this row's record and remaining time,
        // so a recycled view acts on the item it shows.
        signHolder.btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are forwarded only for status 2 with time left at bind. Everything else
                // shows a toast.
                if (sign.getStatus() == 2 && realRemainTime > 0) {
                    // The listener is read at click time; with none registered, an allowed click
                    // does nothing.
                    if (onSignClickListener != null) {
                        onSignClickListener.onSignClick(sign);
                    }
                } else {
                    AppContext.showToast("当前不能签到!");
                }

            }
        });
    }


    /**
     * The one receiver for allowed sign clicks, shared by all rows.
     */
    private OnSignClickListener onSignClickListener;

    public OnSignClickListener getOnSignClickListener() {
        return onSignClickListener;
    }

    public void setOnSignClickListener(OnSignClickListener onSignClickListener) {
        this.onSignClickListener = onSignClickListener;
    }


    /**
     * Receives the PersonalSign of the row whose button was clicked while signing was allowed.
     */
    public interface OnSignClickListener {
        void onSignClick(PersonalSign sign);
    }

    /**
     * Fields are package-private so the binder can assign them directly by id.
     */
    public static final class StudentSignListViewHold extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_course_name)
        TextView tvCourseName;
        @Bind(R.id.progress)
        RoundProgressBar progress;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_date_time)
        LinearLayout llDateTime;
        @Bind(R.id.bt_commit)
        Button btCommit;

        public StudentSignListViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
