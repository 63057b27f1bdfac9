/*
 * Binds the toolbar and course-name views of TResourceActivity into its mToolBar and mTvCourseName
 * fields, and clears both fields again on unbind.
 */
package com.torvevel.tsp.ui.cresource;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TResourceActivity$$ViewBinder<T extends com.torvevel.tsp.ui.cresource.TResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id, so both ids must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
  }

  /**
   * Nulling the fields drops the activity's view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvCourseName = null;
  }
}
