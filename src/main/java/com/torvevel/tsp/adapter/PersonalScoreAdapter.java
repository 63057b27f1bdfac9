/*
 * Shows one row per student score record: a circular portrait loaded through Glide, the user name,
 * and the sign, answer and work scores. The constructor builds one Glide RequestManager from the
 * context, and every portrait load reuses it.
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
import com.torvevel.tsp.bean.PersonalScore;
import com.torvevel.tsp.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalScoreAdapter extends BaseRecyclerAdapter<PersonalScore> {

	private RequestManager reqManager;

	public PersonalScoreAdapter(Context context) {
		super(context, 3);
		// One manager per adapter, shared by all row binds instead of being built for each row.
		reqManager = Glide.with(mContext);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_t_personal_score, parent, false));
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PersonalScore item, int position) {
		ViewHolder h = (ViewHolder) holder;

		ImageLoader.loadImage(reqManager, h.ivPortrait, item.getPic(), R.mipmap.ic_portrait);
		h.tvName.setText(item.getUsername());
		// Each score gets the 分 suffix, so a sign score of 8 shows as 8分; the same holds for the
		// answer and work scores below.
		h.tvSignScore.setText(item.getSign_score() + "分");
		h.tvAnswerScore.setText(item.getAnswer_score() + "分");
		h.tvTaskScore.setText(item.getWork_score() + "分");

	}

	/**
	 * Holds the five row views, which ButterKnife fills in the constructor so binding needs no
	 * view lookups.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		
		@Bind(R.id.iv_portrait)
		CircleImageView ivPortrait;
		@Bind(R.id.tv_sign_score)
		TextView tvSignScore;
		@Bind(R.id.tv_answer_score)
		TextView tvAnswerScore;
		@Bind(R.id.tv_task_score)
		TextView tvTaskScore;
		@Bind(R.id.tv_name)
		TextView tvName;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
