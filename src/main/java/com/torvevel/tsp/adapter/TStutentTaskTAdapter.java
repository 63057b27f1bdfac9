/*
 * Shows the students of a task in a RecyclerView, each cell with a round portrait, the username
 * and a background from a seven-image cycle. Portraits load from the item's picture address
 * through reqManager, with ic_portrait used when there is no address or the load fails. The holder
 * made in onCreateDefaultViewHolder binds its views, and onBindDefaultViewHolder fills them for
 * each position.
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
import com.torvevel.tsp.bean.TTaskStudent;

import de.hdodenhof.circleimageview.CircleImageView;

public class TStutentTaskTAdapter extends BaseRecyclerAdapter<TTaskStudent> {
    /**
     * Created once from mContext after the base constructor, and every portrait load in this
     * adapter goes through it, so the loads follow the lifecycle Glide ties to that context.
     */
    private RequestManager reqManager = Glide.with(mContext);

    public TStutentTaskTAdapter(Context context) {
        super(context, 2);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new SignStudentViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_student_answer, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, TTaskStudent item, int position) {
        SignStudentViewHold holder = (SignStudentViewHold) viewHolder;
        // TextUtils.isEmpty is true for a null or empty address, so either case skips the network
        // and shows the local portrait at once.
        if (TextUtils.isEmpty(item.getPic())) {
            holder.ivPortrait.setImageResource(R.mipmap.ic_portrait);
        } else {
            // Decodes the picture as a bitmap into the round view, with ic_portrait shown while
            // loading and again if the load fails. Calling into on the same view replaces any
            // request still pending for it, so a recycled cell does not receive the previous
            // student's picture.
            reqManager
                    .load(item.getPic())
                    .asBitmap()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_portrait))
                    .error(mContext.getResources().getDrawable(R.mipmap.ic_portrait))
                    .into(holder.ivPortrait);
        }
        holder.tvName.setText(item.getUsername());

        // Same seven-step cycle as the chapter grid: position 7 gives 0, so ic_module_bg_01, and
        // position 13 gives 6, so ic_module_bg_07.
        switch (position % 7) {
            case 0:
                holder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
            case 1:
                holder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_02);
                break;
            case 2:
                holder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_03);
                break;
            case 3:
                holder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_04);
                break;
            case 4:
                holder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_05);
                break;
            case 5:
                holder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_06);
                break;
            case 6:
                holder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_07);
                break;
            default:
                holder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
        }
    }


    /**
     * Keeps the cell's portrait and name views, bound in the constructor before
     * onBindDefaultViewHolder reads them.
     */
    public static final class SignStudentViewHold extends RecyclerView.ViewHolder {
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
