/*
 * Renders notices in a list with source, time, content and a read marker. convert picks the source
 * label and whether the course name shows from the item type, puts a label before each text, and
 * shows the unread marker only when status is 0.
 */
package com.torvevel.tsp.adapter;

import android.view.View;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.TNotice;

/**
 * 通知adapter
 */
public class TNoticeAdapter extends BaseListAdapter<TNotice> {

    public TNoticeAdapter(Callback callback) {
        super(callback);
    }


    @Override
    protected int getLayoutId(int position, TNotice item) {
        return R.layout.item_s_notice_list;
    }

    @Override
    protected void convert(ViewHolder vh, TNotice item, int position) {
        String from = null;
        int type = item.getType();
        // Type 6 gives the source as homework ended and shows the class name; type 7 gives it as
        // system and hides that line. For any other type from stays null, and string concatenation
        // prints it as the text null.
        if (type == 6) {
            from = "作业结束";
            vh.setText(R.id.tv_course_name, "班级名称:  " + item.getClassname());
            vh.getView(R.id.tv_course_name).setVisibility(View.VISIBLE);
        } else if (type == 7) {
            from = "系统";
            vh.getView(R.id.tv_course_name).setVisibility(View.GONE);
        }

        vh.setText(R.id.tv_from, "来源:  " + from);
        vh.setText(R.id.tv_time, "时间:  " + item.getAdd_time());
        vh.setText(R.id.tv_content, "信息:  " + item.getContent());

        // Both branches set visibility, so a row always matches its own item: status 0 shows the
        // marker and any other value hides it.
        if (item.getStatus() == 0) {
            vh.getView(R.id.iv_read_status).setVisibility(View.VISIBLE);
        } else {
            vh.getView(R.id.iv_read_status).setVisibility(View.GONE);
        }
    }
}
