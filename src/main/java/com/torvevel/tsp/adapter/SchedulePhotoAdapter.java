/*
 * Shows schedule photos in a list, one image per row, loaded from the item's image address with
 * page_icon_empty passed along as a resource.
 */
package com.torvevel.tsp.adapter;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Schedule;

public class SchedulePhotoAdapter extends BaseListAdapter<Schedule>{
    public SchedulePhotoAdapter(Callback listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId(int position, Schedule item) {
        return R.layout.item_schedule_photo;
    }

    @Override
    protected void convert(ViewHolder vh, Schedule item, int position) {
        vh.setImageForNet(R.id.iv_schedule,item.getImg(),R.mipmap.page_icon_empty);
    }
}
