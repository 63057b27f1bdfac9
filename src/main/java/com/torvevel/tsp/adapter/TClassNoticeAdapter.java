/*
 * Renders class notices in a list, one item_notice_list row per Notice with an image loaded from
 * the item's image address, plus title, add time and content text. Every row uses the same layout,
 * so getLayoutId ignores both position and item.
 */
package com.torvevel.tsp.adapter;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Notice;

/**
 * 班级通知adapter
 */
public class TClassNoticeAdapter extends BaseListAdapter<Notice> {

    public TClassNoticeAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, Notice item) {
        return R.layout.item_notice_list;
    }

    @Override
    protected void convert(ViewHolder vh, Notice item, int position) {
        vh.setImageForNet(R.id.iv_notice_item,
                item.getImg(),
                R.mipmap.page_icon_empty);
        vh.setText(R.id.tv_notice_title, item.getTitle());
        vh.setText(R.id.tv_notice_time, item.getAdd_time());
        vh.setText(R.id.tv_notice_content, item.getContent());
    }
}
