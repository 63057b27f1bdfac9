/*
 * Shows the student's tasks in a RecyclerView, each row giving the task kind, a status label, and
 * either a remaining-time line or the date and time. BaseRecyclerAdapter creates holders through
 * onCreateDefaultViewHolder and binds STask items through onBindDefaultViewHolder. The remaining
 * time is computed from the device clock at bind time, so the shown value changes only when rows
 * are rebound, for example through flushAdapter.
 */
package com.torvevel.tsp.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.torvevel.tsp.bean.student.STask;
import com.torvevel.tsp.widget.RoundProgressBar;

public class SMyTaskListAdapter extends BaseRecyclerAdapter<STask> {
    @SuppressLint("HandlerLeak")
    Handler mCodeHandler;
    /**
     * Shared across binds; each running-task bind writes it before reading it.
     */
    private int remainTime;
    private RoundProgressBar roundProgressBar;
    private RequestManager reqManager = Glide.with(mContext);
    public SMyTaskListAdapter(Context context) {
        super(context, 3);
    }
    /**
     * Rebinds every row, recomputing remaining times against the current clock.
     */
    public void flushAdapter(){
        this.notifyDataSetChanged();
    }
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        final View signView = LayoutInflater.from(mContext).inflate(R.layout.item_s_my_task, parent, false);
        return new StudentSignListViewHold(signView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, STask item, int position) {
        final STask task = item;
        StudentSignListViewHold signHolder = (StudentSignListViewHold) holder;
        // Type 1 is labelled as an answering task; every other value as a grading task.
        if (task.getType() == 1) {
            signHolder.mTvType.setText("答题任务");
        } else {
            signHolder.mTvType.setText("阅卷任务");
        }
        // Status 1 is a running task: date and time are hidden and the remaining time shown. It
        // can still flip to the ended label below if no time is left.
        if(task.getStatus()==1) {
            signHolder.mTvStatus.setText("进行中");
            signHolder.mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.swiperefresh_color4));
            signHolder.mTvDate.setVisibility(View.GONE);
            signHolder.mTvTime.setVisibility(View.GONE);
            signHolder.tvRemainTime.setVisibility(View.VISIBLE);


            signHolder.mTvDate.setText(task.getDate());
            signHolder.mTvTime.setText(task.getTime());
            long costTime =0;
            // An empty start time counts as zero remaining, so the row falls through to the ended
            // state.
            if(TextUtils.isEmpty(task.getStart_time())){
                remainTime=0;
            }else {
                // start_time is epoch seconds, scaled to milliseconds for the subtraction and back
                // to seconds. Example: count_down 7200 and a start 1000 s ago give costTime 1000
                // and remainTime 6200.
                costTime = ((System.currentTimeMillis() - Long.parseLong(task.getStart_time()) * 1000) / 1000);
                remainTime = (int) (task.getCount_down() - costTime);
            }

            // Zero or less means the countdown is over. A start time later than the device clock
            // makes costTime negative, so the result is capped at count_down.
            if (remainTime <= 0) {
                remainTime = 0;
                signHolder.tvRemainTime.setVisibility(View.GONE);
                signHolder.mTvStatus.setText("已结束");
                signHolder.mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.sign_ing));
            } else if (remainTime >= task.getCount_down()) {
                remainTime = task.getCount_down();
            }

            Log.i("remaintime:","=====:"+remainTime);
            // Minutes are dropped: 90000 s gives 25 hours, shown as "1天1时", and 3599 s shows
            // "0天0时".
            int hours = remainTime/3600;
            int day = hours /24;
            signHolder.tvRemainTime.setText("剩余时间:"+day+"天"+hours%24+"时");



        } else {
            signHolder.tvRemainTime.setVisibility(View.GONE);
            signHolder.mTvStatus.setText("已结束");
            signHolder.mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.sign_ing));
            signHolder.mTvDate.setVisibility(View.VISIBLE);
            signHolder.mTvTime.setVisibility(View.VISIBLE);
            signHolder.mTvDate.setText(task.getDate());
            signHolder.mTvTime.setText(task.getTime());

        }

    }

    public static final class StudentSignListViewHold extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_remain_time)
        TextView tvRemainTime;
        @Bind(R.id.tv_status)
        TextView mTvStatus;

        public StudentSignListViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
