/*
 * Lists the tasks a teacher has assigned, showing book name, date, time and a status badge.
 * convert fills the three texts, then maps the status to a label and a background colour, reading
 * the colours through the callback's context.
 */
package com.torvevel.tsp.adapter;

import android.widget.TextView;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Task;

/**
 * 教师已布置任务
 */
public class TPublishTaskAdapter extends BaseListAdapter<Task> {
    public TPublishTaskAdapter(Callback mCallback) {
        super(mCallback);
    }

    @Override
    protected int getLayoutId(int position, Task item) {
        return R.layout.item_t_published_task_list;
    }

    @Override
    protected void convert(ViewHolder vh, Task item, int position) {
        vh.setText(R.id.tv_book_name, item.getBook_name());
        vh.setText(R.id.tv_date, item.getDate());
        vh.setText(R.id.tv_time, item.getTime());

        TextView tvStatus = vh.getView(R.id.tv_status);
        int status = item.getStatus();
        // Statuses 1 to 4 step through in progress, assign marking, marking and marking ended. 1
        // and 3 share swiperefresh_color4, while 2 and 4 share sign_ing. No branch matches any
        // other value, so then the badge's text and colour are left untouched.
        switch (status) {
            case 1:
                tvStatus.setText("进行中");
                tvStatus.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color4));
                break;
            case 2:
                tvStatus.setText("分配阅卷");
                tvStatus.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.sign_ing));
                break;
            case 3:
                tvStatus.setText("阅卷中");
                tvStatus.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color4));
                break;
            case 4:
                tvStatus.setText("阅卷结束");
                tvStatus.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.sign_ing));
                break;
        }
    }
}
