/*
 * Connects the task detail activity's toolbar, creation time text and status text to their layout
 * views; bind fails with the quoted field name when one of the three ids is missing.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_created_time, "field 'mTvCreatedTime'");
    target.mTvCreatedTime = finder.castView(view, R.id.tv_created_time, "field 'mTvCreatedTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  /**
   * Drops all three view references set in bind.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvCreatedTime = null;
    target.mTvStatus = null;
  }
}
