/*
 * Grid adapter that shows each course as a cell with its course name over one of seven background
 * images chosen by position. Cells are inflated from item_course_grid, and the holder's
 * ButterKnife binding finds their text view.
 */
package com.torvevel.tsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.bean.Course;

public class CourseAdapter   extends BaseRecyclerAdapter<Course> {
    private RequestManager reqManager;

    /**
     * Fixes the base adapter's mode at 2 rather than taking it from the caller.
     */
    public CourseAdapter( Context mContext ) {
        super(mContext, 2);
        reqManager=Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CourseHolderView( LayoutInflater.from(mContext).inflate(R.layout.item_course_grid, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder,final Course data, final int position) {
        CourseHolderView h = (CourseHolderView)holder;
        h.tvCourseItem.setText(data.getCoursename());

        // The backgrounds repeat every seven cells: position 13 gives 13 % 7 = 6, which selects
        // ic_module_bg_07, and position 14 wraps back to ic_module_bg_01. The default branch is
        // reached only for a negative position.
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

    /**
     * Public holder whose course text view ButterKnife fills when the holder is built, so the view
     * is ready before the first bind.
     */
    public static final class CourseHolderView   extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_course_item)
        public TextView tvCourseItem;
        public CourseHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
