/*
 * Grid adapter for classes that lets the user pick classes while a delete mode is on. The click
 * handler on each cell's checkbox and the binding code share one selection map keyed by class id;
 * binding restores each checkbox from it. setmShow switches the mode, empties the selection and
 * redraws every cell, and callers read the chosen classes through getCheckedClasses.
 */
package com.torvevel.tsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.bean.MyClass;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClassAdapter extends BaseRecyclerAdapter<MyClass> {

    private boolean mShow = false;
    /**
     * Holds the selected classes by class id, in the order they were picked. A duplicate id holds
     * one entry, so two items with the same id toggle together.
     */
    private Map<String,MyClass > checkedClasses = new LinkedHashMap<>();
    private RequestManager reqManager;

    /**
     * Returns the live map itself, so any change a caller makes shows up in the checkbox states at
     * the next bind.
     */
    public Map<String,MyClass > getCheckedClasses() {
        return checkedClasses;
    }

    public interface OnItemDeleteCallBack {
        void onItemsDelete(String id);
    }

    public ClassAdapter(Context mContext, int mode) {
        super(mContext, mode);
        reqManager=Glide.with(mContext);
    }

    /**
     * Clearing here means each entry to or exit from delete mode starts with nothing selected.
     * notifyDataSetChanged rebinds every cell so that checkbox visibility follows the new flag.
     */
    public void setmShow(boolean show){
        mShow = show;
        checkedClasses.clear();
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ClassHolderView(LayoutInflater.from(mContext).inflate(R.layout.item_class_grid, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final MyClass item, int position) {
        ClassHolderView h = (ClassHolderView)holder;

        // The cell title is the department followed directly by the class name, with no separator.
        h.mTvClassName.setText(item.getDepartment()+item.getClassname());
        h.mTvClassNo.setText(item.getClassnumber());

        if (mShow) {
            h.mCbDelete.setVisibility(View.VISIBLE);
        } else {
            h.mCbDelete.setVisibility(View.GONE);
        }

        //此处使用OnClickListener监听
        h.mCbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click toggles the class id in the map. The listener is set again on every bind
                // because a recycled checkbox would otherwise keep the listener of the class it
                // showed before.
                MyClass berCheck = checkedClasses.get(item.getClass_id());
                if(berCheck!=null){
                    checkedClasses.remove(item.getClass_id());
                } else {
                    checkedClasses.put(item.getClass_id(),item);
                }
                Log.e("BOOKSHELF", checkedClasses.size() +"--");
            }
        });
        // The checkbox is restored from the map after the listener is set. setChecked does not
        // fire an OnClickListener, so this restore never changes the selection.
        if (checkedClasses.containsKey(item.getClass_id())) {
            h.mCbDelete.setChecked(true);
        } else {
            h.mCbDelete.setChecked(false);
        }

        switch (position % 7){
            case 0:
                h.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
            case 1:
                h.itemView.setBackgroundResource(R.mipmap.ic_module_bg_02);
                break;
            case 2:
                h.itemView.setBackgroundResource(R.mipmap.ic_module_bg_03);
                break;
            case 3:
                h.itemView.setBackgroundResource(R.mipmap.ic_module_bg_04);
                break;
            case 4:
                h.itemView.setBackgroundResource(R.mipmap.ic_module_bg_05);
                break;
            case 5:
                h.itemView.setBackgroundResource(R.mipmap.ic_module_bg_06);
                break;
            case 6:
                h.itemView.setBackgroundResource(R.mipmap.ic_module_bg_07);
                break;
            default:
                h.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
        }
    }

    public static final class ClassHolderView extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_delete)
        CheckBox mCbDelete;
        @Bind(R.id.tv_class_name)
        TextView mTvClassName;
        @Bind(R.id.tv_class_no)
        TextView mTvClassNo;

        public ClassHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
