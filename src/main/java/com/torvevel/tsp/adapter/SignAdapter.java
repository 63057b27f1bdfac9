/*
 * Shows a grid of sign records. Each row is inflated from item_sign_grid into a SignViewHold,
 * whose constructor binds its date and time views through ButterKnife. Each bind writes the
 * record's date and time and picks one of seven background images by position. BaseRecyclerAdapter
 * supplies mContext and calls the two default-holder hooks, and the constructor passes it the
 * context and a fixed 2.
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
import com.torvevel.tsp.bean.Sign;

public class SignAdapter extends BaseRecyclerAdapter<Sign> {
    private RequestManager reqManager;

    public SignAdapter(Context context) {
        super(context, 2);
        reqManager = Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with parent for its layout parameters but not attached (false),
        // since RecyclerView attaches it itself.
        return new SignViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_sign_grid, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Sign item, int position) {
        // The cast matches the holder type that onCreateDefaultViewHolder returns.
        SignViewHold mHolder = (SignViewHold) holder;
        mHolder.mTvDate.setText(item.getDate());
        mHolder.mTvTime.setText(item.getTime());

        // Backgrounds cycle every seven rows: position 9 gives 9 % 7 = 2 and bg_03, and position
        // 14 gives 0 and bg_01. The default only catches a negative position, whose Java remainder
        // is negative.
        switch (position % 7) {
            case 0:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
            case 1:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_02);
                break;
            case 2:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_03);
                break;
            case 3:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_04);
                break;
            case 4:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_05);
                break;
            case 5:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_06);
                break;
            case 6:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_07);
                break;
            default:
                mHolder.itemView.setBackgroundResource(R.mipmap.ic_module_bg_01);
                break;
        }
    }

    /**
     * The holder binds mTvDate and mTvTime from itemView by id in its constructor. The fields are
     * package-private so the binder class in the same package can assign them.
     */
    public static final class SignViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_time)
        TextView mTvTime;

        public SignViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
