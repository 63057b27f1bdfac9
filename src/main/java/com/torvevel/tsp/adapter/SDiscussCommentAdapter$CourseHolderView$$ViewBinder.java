/*
 * Binds the sender, time and content TextViews of SDiscussCommentAdapter.CourseHolderView by id in
 * bind, and nulls all three in unbind so the holder stops holding the row views.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SDiscussCommentAdapter$CourseHolderView$$ViewBinder<T extends SDiscussCommentAdapter.CourseHolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.tv_from, "field 'mTvFrom'");
    target.mTvFrom = finder.castView(view, R.id.tv_from, "field 'mTvFrom'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override public void unbind(T target) {
    target.mTvFrom = null;
    target.mTvTime = null;
    target.mTvContent = null;
  }
}
