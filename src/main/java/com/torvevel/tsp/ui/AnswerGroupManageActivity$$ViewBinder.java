/*
 * Butter Knife binder that looks up four required views (toolbar, options text, progress and
 * count) in the source and casts each into its field on the activity, then nulls all four on
 * unbind. findRequiredView throws when an id is absent from the layout, and its message names the
 * field that could not be bound.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class AnswerGroupManageActivity$$ViewBinder<T extends AnswerGroupManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_options, "field 'mTvOptions'");
    target.mTvOptions = finder.castView(view, R.id.tv_options, "field 'mTvOptions'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvOptions = null;
    target.mProgress = null;
    target.mTvCount = null;
  }
}
