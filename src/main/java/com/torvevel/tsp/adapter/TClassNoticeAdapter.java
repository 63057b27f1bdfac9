package com.torvevel.tsp.adapter;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Notice;

/**
 * 班级通知adapter
 */
public class TClassNoticeAdapter extends BaseListAdapter<Notice> {

    public TClassNoticeAdapter(Callback _callback) {
        super(_callback);
    }

    /**
     * Every notice row uses the same layout, whatever the position or item.
     */
    @Override
    protected int getLayoutId( int posiont, Notice item) {
        return R.layout.item_notice_list;
    }

    @Override
    protected void convert(ViewHolder _vh, Notice _item, int _position) {
        // page_icon_empty is passed as the fallback picture for the notice image.
        _vh.setImageForNet(R.id.iv_notice_item,
                _item.getImg(),
                R.mipmap.page_icon_empty);
        _vh.setText(R.id.tv_notice_title, _item.getTitle());
        _vh.setText(R.id.tv_notice_time, _item.getAdd_time());
        _vh.setText(R.id.tv_notice_content, _item.getContent());
    }
}
