/*
 * Shows resource chapters in a RecyclerView grid, each cell labelled with its chapter ordinal and
 * name over one of seven rotating background images. The base adapter hands each item and position
 * to onBindDefaultViewHolder, which fills the holder made in onCreateDefaultViewHolder. That
 * holder binds its views in its constructor.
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
import com.torvevel.tsp.bean.ResourceChapter;

public class TResouceAdapter extends BaseRecyclerAdapter<ResourceChapter> {
    /**
     * Built from mContext after the super constructor has run, so it uses the context the base
     * class holds.
     */
    private RequestManager reqManager = Glide.with(mContext);

    public TResouceAdapter(Context context) {
        super(context, 2);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated against parent for layout params but not attached, since
        // RecyclerView attaches it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_resource_grid, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ResourceChapter item, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The chapter number comes from the position, not from the item: position 0 reads 第1章 and
        // position 4 reads 第5章. The list order must therefore match chapter order.
        holder.tvRank.setText("第" + (position + 1) + "章");
        holder.tvName.setText(item.getName());

        // Backgrounds repeat every seven cells: position 9 gives 9 % 7 = 2, so ic_module_bg_03. A
        // remainder outside 0 to 6 would need a negative position; only then does default apply,
        // with the first image.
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
     * Keeps the cell's rank and name views, bound in the constructor before any bind call reads
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_rank)
        TextView tvRank;
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
