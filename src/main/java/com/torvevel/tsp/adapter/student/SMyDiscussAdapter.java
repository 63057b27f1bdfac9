/*
 * Lists the user's own Discuss entries with publisher, content and time, plus a delete button on
 * each row. Clicks on that button go to the one listener the owner registers through
 * setOnItemDeleteClickListener, which receives the Discuss bound to that row.
 */
package com.torvevel.tsp.adapter.student;

import android.view.View;

import com.torvevel.tsp.R;
import com.torvevel.tsp.adapter.ViewHolder;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Discuss;

public class SMyDiscussAdapter extends BaseListAdapter<Discuss> {

    public SMyDiscussAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, Discuss item) {
        return R.layout.item_s_my_discuss_list;
    }

    @Override
    protected void convert(ViewHolder vh, final Discuss item, int position) {
        vh.setText(R.id.tv_publisher, item.getUsername() + ":");
        vh.setText(R.id.tv_title, item.getContent());
        vh.setText(R.id.tv_time, item.getAdd_time());
        vh.getView(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set after rows are bound; with
                // none set, the click does nothing.
                if (onItemDeleteClickListener != null) {
                    onItemDeleteClickListener.onItemDeleteClick(item);
                }
            }
        });

    }


    private OnItemDeleteClickListener onItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(Discuss item);
    }


}
