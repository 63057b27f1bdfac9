/*
 * Renders a list of Subject items as numbered rows, each with a colored type label, a divider and
 * the subject content. Consecutive items of the same type share one header. BaseListAdapter asks
 * getLayoutId for the row layout and calls convert to fill a recycled ViewHolder. convert reads
 * the adapter's own data list to compare each row with the one above it, so same-type items must
 * sit next to each other for the grouping to show.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Subject;

import java.util.List;

public class TSubjectAdapter extends BaseListAdapter<Subject>{

    public TSubjectAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, Subject item) {
        // Every row uses one layout whatever its type, so convert decides whether to show the
        // header instead of using separate layouts.
        return R.layout.item_create_praxis_list_2;
    }

    @Override
    protected void convert(ViewHolder vh, Subject item, int position) {
        Subject subject = item;
        TextView tvType = vh.getView(R.id.tv_praxis_type);
       // Type codes 0 to 6 each map to a label (fill-in, single choice, multiple choice,
       // true/false, short answer, practical, comprehensive) and one color resource. That color
       // goes on both the label and the divider so they match. Any other code changes neither the
       // text nor the colors.
       switch (subject.getType()){
           case 0:
               tvType.setText("填空题");
               tvType.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color1));
                   vh.getView(R.id.line_create_task).setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color1));
               break;
           case 1:
               tvType.setText("单选题");
               tvType.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color2));
                   vh.getView(R.id.line_create_task).setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color2));
               break;
           case 2:
               tvType.setText("多选题");
               tvType.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color3));
                   vh.getView(R.id.line_create_task).setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color3));
               break;
           case 3:
               tvType.setText("判断题");
               tvType.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color4));
                   vh.getView(R.id.line_create_task).setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.swiperefresh_color4));
               break;
           case 4:
               tvType.setText("解答题");
               tvType.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.sign_ing));
               vh.getView(R.id.line_create_task).setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.sign_ing));
               break;
           case 5:
               tvType.setText("实操题");
               tvType.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.day_colorPrimary));
               vh.getView(R.id.line_create_task).setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.day_colorPrimary));
               break;
           case 6:
               tvType.setText("综合题");
               tvType.setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.lightblue));
               vh.getView(R.id.line_create_task).setBackgroundColor(mCallback.getContext().getResources().getColor(R.color.lightblue));
               break;

       }
        // Only rows after the first compare with the previous item; the first always shows its
        // header and divider. For types [1, 1, 2], row 1 hides them, and row 2 shows them again.
        List<Subject> data = getDatas();
        // Both branches set visibility explicitly because rows are recycled; a header hidden for
        // an earlier row would otherwise stay hidden when the view is reused.
        if(data != null && data.size() > 0 && position>0){
            Subject previous= data.get(position-1);
            if(previous != null && subject != null &&  (previous.getType() == subject.getType())){
                vh.getView(R.id.liner_create_task_head).setVisibility(View.GONE);
                vh.getView(R.id.line_create_task).setVisibility(View.GONE);
            }else{
                vh.getView(R.id.line_create_task).setVisibility(View.VISIBLE);
                vh.getView(R.id.liner_create_task_head).setVisibility(View.VISIBLE);
            }
        }else{
            vh.getView(R.id.line_create_task).setVisibility(View.VISIBLE);
            vh.getView(R.id.liner_create_task_head).setVisibility(View.VISIBLE);
        }
        // Numbering is 1-based and counts every row, grouped or not: position 0 shows "1.  ".
        vh.setText(R.id.tv_rank_item, String.valueOf(position+1)+".  ");
        vh.setText(R.id.tv_praxis_title, item.getContent());

    }
}
