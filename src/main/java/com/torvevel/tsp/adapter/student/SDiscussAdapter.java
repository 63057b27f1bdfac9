/*
 * Lists Discuss entries one row each, showing publisher, content and add time through the shared
 * BaseListAdapter binding.
 */
package com.torvevel.tsp.adapter.student;

import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.ViewHolder;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Discuss;

public class SDiscussAdapter extends BaseListAdapter<Discuss> {

    public SDiscussAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, Discuss item) {
        return R.layout.item_s_discuss_list;
    }

    @Override
    protected void convert(ViewHolder vh, Discuss item, int position) {
        // A null username is replaced by a fixed anonymous label ("神秘人", mystery person) with no
        // colon. Otherwise a colon is appended, so "abc" shows as "abc:".
        if(item.getUsername()==null){
            vh.setText(R.id.tv_publisher, "神秘人");
        }else{
            vh.setText(R.id.tv_publisher, item.getUsername()+":");
        }
        vh.setText(R.id.tv_title, item.getContent());
        vh.setText(R.id.tv_time, item.getAdd_time());


    }
}
