/*
 * Adapter that shows one student per grid cell, with a round portrait and a username over a
 * background image. Each row is inflated from item_student_answer, and the holder's ButterKnife
 * binding finds its views. Binding picks the portrait source from the student's picture field and
 * picks the background from the row position, cycling through seven images.
 */
package com.torvevel.tsp.adapter;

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
import com.torvevel.tsp.bean.StudentAnswer;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerStudentAdapter extends BaseRecyclerAdapter<StudentAnswer> {

    private RequestManager reqManager;

    /**
     * Fixes the base adapter's mode at 2 instead of taking it from the caller, and keeps one Glide
     * request manager tied to the context for all later portrait loads.
     */
    public AnswerStudentAdapter(Context mContext  ) {
     super(mContext, 2);
        reqManager=Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new SignStudentViewHold( LayoutInflater.from(mContext).inflate(R.layout.item_student_answer, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder,final StudentAnswer data, final int position) {
        SignStudentViewHold viewHold=(SignStudentViewHold)holder;

        // A null or empty picture skips Glide and shows the default portrait directly. For a real
        // URL, the same drawable is both the placeholder and the error image, so a recycled cell
        // shows the default while loading or after a failure rather than the previous student's
        // face.
        if (TextUtils.isEmpty(data.getPic()))
        {
            viewHold.ivPortrait.setImageResource(R.mipmap.ic_portrait);
        }else {
            // 加载头像（占位符）
            reqManager.load(data.getPic())
                    .asBitmap()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_portrait))
                    .error(mContext.getResources().getDrawable(R.mipmap.ic_portrait))
                    .into(viewHold.ivPortrait);
        }

        viewHold.tvName.setText(data.getUsername());

        // The seven backgrounds repeat by position: position 9 gives 9 % 7 = 2, which selects
        // ic_module_bg_03; the default branch only runs for a negative position.
        switch (position % 7){
            case 0:
                viewHold.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
            case 1:
                viewHold.itemView.setBackgroundResource(R.mipmap.ic_module_bg_02);
                break;
            case 2:
                viewHold.itemView.setBackgroundResource(R.mipmap.ic_module_bg_03);
                break;
            case 3:
                viewHold.itemView.setBackgroundResource(R.mipmap.ic_module_bg_04);
                break;
            case 4:
                viewHold.itemView.setBackgroundResource(R.mipmap.ic_module_bg_05);
                break;
            case 5:
                viewHold.itemView.setBackgroundResource(R.mipmap.ic_module_bg_06);
                break;
            case 6:
                viewHold.itemView.setBackgroundResource(R.mipmap.ic_module_bg_07);
                break;
            default:
                viewHold.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
        }

    }

    public static final class SignStudentViewHold  extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_portrait)
        CircleImageView ivPortrait;
        @Bind(R.id.tv_name)
        TextView tvName;

        public SignStudentViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
