/*
 * Binds SStudentSignListActivity's toolbar, portrait image and name text to their layout views,
 * throwing if an id is missing or a view has the wrong type. unbind nulls the same three fields.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SStudentSignListActivity$$ViewBinder<T extends SStudentSignListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  /**
   * Must clear exactly the fields bind assigns, so a field added to one needs adding to the other.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
  }
}
