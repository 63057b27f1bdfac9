/*
 * Shows a list of answer records, one row each with a status icon, score, date and time, using the
 * item_student_sign_list layout. The status alone picks both the icon and the colour of the score
 * text.
 */
package com.torvevel.tsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torvevel.tsp.R;
import com.torvevel.tsp.base.BaseRecyclerAdapter;
import com.torvevel.tsp.bean.Answer;

public class SAnsweredListAdapter extends BaseRecyclerAdapter<Answer> {

	private RequestManager reqManager;

	public SAnsweredListAdapter(Context context) {
		super(context, 3);
		reqManager = Glide.with(mContext);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
		return new StudentSignListViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_student_sign_list, parent, false));
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Answer item, int position) {
		StudentSignListViewHold h = (StudentSignListViewHold) holder;
		// Only status 1 gets ic_signed and the sign_ed colour; every other value, 0 included, gets
		// ic_signing and sign_ing.
		if (item.getStatus() == 1) {
			h.ivSignStatus.setImageResource(R.mipmap.ic_signed);
			// Both branches set the colour, since a reused row would otherwise keep the colour of
			// the record it showed before.
			h.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ed));
		} else {
			h.ivSignStatus.setImageResource(R.mipmap.ic_signing);
			h.tvScore.setTextColor(mContext.getResources().getColor(R.color.sign_ing));
		}
		h.tvScore.setText(item.getScore());
		h.tvDate.setText(item.getDate());
		h.tvTime.setText(item.getTime());
	}

	/**
	 * Its four view fields are filled by ButterKnife from the inflated row in the constructor.
	 */
	public static final  class StudentSignListViewHold extends RecyclerView.ViewHolder {

		@Bind(R.id.iv_sign_status)
		ImageView ivSignStatus;
		@Bind(R.id.tv_score)
		TextView tvScore;
		@Bind(R.id.tv_date)
		TextView tvDate;
		@Bind(R.id.tv_time)
		TextView tvTime;

		public StudentSignListViewHold(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
