/*
 * Lists discussion comments, each row showing the commenter's name, the time the comment was added
 * and its text, using the item_discuss_comment_list layout.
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
import com.torvevel.tsp.bean.DiscussComment;

public class SDiscussCommentAdapter extends BaseRecyclerAdapter<DiscussComment> {
	private RequestManager reqManager;

	public SDiscussCommentAdapter(Context context) {
		super(context, 2);
		reqManager = Glide.with(mContext);
	}
	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
		return new CourseHolderView(LayoutInflater.from(mContext).inflate(R.layout.item_discuss_comment_list, parent, false));
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DiscussComment item, int position) {
		CourseHolderView h = (CourseHolderView) holder;
		// A colon is appended to the name, so a user named A shows as A: in front of the content.
		h.mTvFrom.setText(item.getUsername()+":");
		h.mTvTime.setText(item.getAdd_time());
		h.mTvContent.setText(item.getContent());
	}

	/**
	 * Holds the three comment TextViews, which ButterKnife binds in the constructor.
	 */
	public static final class CourseHolderView extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_from)
		TextView mTvFrom;
		@Bind(R.id.tv_time)
		TextView mTvTime;
		@Bind(R.id.tv_content)
		TextView mTvContent;


		public CourseHolderView(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
