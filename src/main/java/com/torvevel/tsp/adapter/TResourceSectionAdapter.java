/*
 * Lists the sections of one chapter and highlights a single selected row. mPosition holds the
 * selected index; setmPosition stores a new one and redraws the list, and convert compares each
 * row's position with it.
 */
package com.torvevel.tsp.adapter;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.ResourceChapter;

/**
 * @类描述 资源（某一章下的）所有小节
 *
 */
public class TResourceSectionAdapter extends BaseListAdapter<ResourceChapter> {
    /**
     * -1 matches no row, so nothing is highlighted until setmPosition is called.
     */
    private int mPosition = -1;

    public TResourceSectionAdapter(Callback mCallback) {
        super(mCallback);
    }

    public void setmPosition(int i) {
        mPosition = i;
        // Without this redraw the old highlight would stay on screen until the list next rebinds
        // its rows.
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int position, ResourceChapter item) {
        return R.layout.item_resource_section;
    }

    @Override
    protected void convert(ViewHolder vh, ResourceChapter item, int position) {
        // Both colours are set on every call, so each row matches the current selection: the
        // selected row gets list_divider_color and the others get white.
        if (mPosition == position) {
            vh.getConvertView().setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.list_divider_color));

        } else {
            vh.getConvertView().setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.white));
        }
        vh.setText(R.id.tv_section_name, item.getName());
    }
}
