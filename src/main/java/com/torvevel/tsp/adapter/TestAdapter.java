/*
 * Shows each Test item's aUrl string in the single text view of the item_test row layout.
 */
package com.torvevel.tsp.adapter;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Test;

public class TestAdapter extends BaseListAdapter<Test> {
    public TestAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected void convert(ViewHolder vh, Test item, int position) {
        vh.setText(R.id.test,item.getaUrl());
    }

    @Override
    protected int getLayoutId(int position, Test item) {
        return R.layout.item_test;
    }
}
