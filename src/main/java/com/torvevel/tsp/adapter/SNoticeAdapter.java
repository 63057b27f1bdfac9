/*
 * Renders notifications. The numeric type picks the source label. Time and content are then filled
 * for every row, and so is the course name unless the type is 7. A marker is shown only while the
 * status is 0.
 */
package com.torvevel.tsp.adapter;

import android.view.View;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.SNotice;

/**
 * 通知列表适配器
 */
public class SNoticeAdapter extends BaseListAdapter<SNotice> {

	public SNoticeAdapter(Callback listener) {
		super(listener);
	}

	@Override
	protected int getLayoutId(int position, SNotice item) {
		return R.layout.item_s_notice_list;
	}

	@Override
	protected void convert(ViewHolder vh, SNotice item,int position) {
		String from=null;
		int type=item.getType();
		switch (type){
			case 5:
				from="阅卷";
				break;
			case 3:
				from="应答";
				break;
			case 4:
				from="作业";
				break;
			case 1:
				from="签到";
				break;
			case 2:
				from="通知";
				break;
			case 7:
				from="系统";
				// Type 7 rows hide the course name; the later type != 7 check is the only place
				// that shows it again.
				vh.getView(R.id.tv_course_name).setVisibility(View.GONE);
				break;
		}
		vh.setText(R.id.tv_from,"来源:  "+from);
		vh.setText(R.id.tv_time,"时间:  "+item.getAdd_time());
		vh.setText(R.id.tv_content,"信息:  "+item.getContent());
		// system notices have no course
		if(type!=7){
			// Needed because a reused row may still be hidden from an earlier type 7 notice.
			vh.getView(R.id.tv_course_name).setVisibility(View.VISIBLE);
			vh.setText(R.id.tv_course_name,"课程名称:  "+item.getCoursename());
		}

		// Only status 0 shows the read-status marker; any other value hides it.
		if(item.getStatus()==0){
			vh.getView(R.id.iv_read_status).setVisibility(View.VISIBLE);
		}else {
			vh.getView(R.id.iv_read_status).setVisibility(View.GONE);
		}
	}

}
