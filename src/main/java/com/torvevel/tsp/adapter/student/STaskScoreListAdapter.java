/*
 * Shows a task's questions as rows, each with a bracketed type label, the question title and its
 * score. The base adapter builds each holder from the score row layout through
 * onCreateDefaultViewHolder and fills it through onBindDefaultViewHolder. The score's text color
 * depends on whether the score contains a plus sign.
 */
package com.torvevel.tsp.adapter.student;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.torvevel.tsp.bean.student.STaskScore;

public class STaskScoreListAdapter extends BaseRecyclerAdapter<STaskScore> {

    private RequestManager reqManager;

    public STaskScoreListAdapter(Context context) {
        super(context, 3);
        this.reqManager = Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new StudentSignListViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_s_task_score_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, STaskScore data, int position) {
        StudentSignListViewHold viewHolder = (StudentSignListViewHold) holder;
        // Uses the same 0 to 6 type codes as the category list, but wraps each label in 【】
        // brackets, so type 1 shows 【单选题】. Codes outside that range leave whatever label the
        // recycled holder last showed.
        switch (data.getType()) {
            case 0:
                viewHolder.tvType.setText("【填空题】");
                break;

            case 1:
                viewHolder.tvType.setText("【单选题】");
                break;

            case 2:
                viewHolder.tvType.setText("【多选题】");
                break;

            case 3:
                viewHolder.tvType.setText("【判断题】");
                break;

            case 4:
                viewHolder.tvType.setText("【解答题】");
                break;

            case 5:
                viewHolder.tvType.setText("【实操题】");
                break;

            case 6:
                viewHolder.tvType.setText("【综合题】");
                break;
        }
        viewHolder.tvTitle.setText(data.getTitle());

        // A score containing "+", such as "+5", is drawn in sign_ed. Any other text, such as "0"
        // or "-2", and a null or empty score, is drawn in sign_ing. TextUtils.isEmpty runs first,
        // so contains is never called on null. The text itself is set the same way in both
        // branches.
        if (!TextUtils.isEmpty(data.getScore()) && data.getScore().contains("+")) {
            viewHolder.tvScore.setText(data.getScore());
            viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ed));
        } else {
            viewHolder.tvScore.setText(data.getScore());
            viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ing));
        }
    }

    /**
     * Holds the three text views of one score row, which ButterKnife fills when the holder is
     * constructed.
     */
    public static final class StudentSignListViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_score)
        TextView tvScore;

        public StudentSignListViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
