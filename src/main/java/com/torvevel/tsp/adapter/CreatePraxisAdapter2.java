/*
 * List adapter for exercises being built, grouped visually by question type. Each item gets a type
 * caption, a colour for that caption and its divider, a one-based rank and its content text. A
 * header showing the caption appears only when an item starts a new run of a type, which the
 * adapter decides by comparing the item with the previous one in its data. Every item uses the
 * same layout whatever its type.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseListAdapter;
import com.torvevel.tsp.bean.Praxised;

import java.util.List;

public class CreatePraxisAdapter2 extends BaseListAdapter<Praxised> {
    public CreatePraxisAdapter2(BaseListAdapter.Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int itemType, Praxised item) {
        return R.layout.item_create_praxis_list_2;
    }

    @Override
    protected void convert(ViewHolder vh, Praxised item, int position) {
        Praxised praxis = item;
        TextView tvType = vh.getView(R.id.tv_praxis_type);
        // 0..6: question type of the exercise
        switch (praxis.getType()) {
            // Only types 0 to 6 set a caption and colour; any other value leaves the caption view
            // and divider as the recycled row had them.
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

        // The header and divider are shown for the first item and whenever the previous item's
        // type differs, and hidden when it matches. With types [1, 1, 3], positions 0 and 2 show a
        // header and position 1 hides it.
        List<Praxised> datas=getDatas();
        if (datas!=null&&datas.size()>0){
            if (position>0) {
                Praxised praxise=datas.get(position-1);
                if (praxise!=null&&praxis!=null&&praxise.getType()== praxis.getType()){
                    vh.getView(R.id.liner_create_task_head).setVisibility(View.GONE);
                    vh.getView(R.id.line_create_task).setVisibility(View.GONE);
                }else {
                    // Visibility is set in both directions because a recycled row may arrive with
                    // its header hidden.
                    vh.getView(R.id.line_create_task).setVisibility(View.VISIBLE);
                    vh.getView(R.id.liner_create_task_head).setVisibility(View.VISIBLE);
                }
            }else {
                vh.getView(R.id.line_create_task).setVisibility(View.VISIBLE);
                vh.getView(R.id.liner_create_task_head).setVisibility(View.VISIBLE);
            }
        }

        // The rank is the one-based position followed by a dot and two spaces, so position 0 shows
        // "1.  ".
        vh.setText(R.id.tv_rank_item,String.valueOf(position+1) + ".  ");
        vh.setText(R.id.tv_praxis_title, item.getContent());
    }
}
