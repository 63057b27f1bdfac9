/*
 * Connects SStartAnswerActivity's four view fields to views in its layout and clears them again.
 * bind looks up each id with findRequiredView, which throws if the id is absent. castView then
 * converts the view to the field's type, reporting the quoted field name if the type does not
 * match.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SStartAnswerActivity$$ViewBinder<T extends SStartAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
    target.mTvClassName = finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
  }

  /**
   * Drops every view reference that bind assigned, so the target no longer holds onto the views
   * after teardown.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvSum = null;
    target.mTvCourseName = null;
    target.mTvClassName = null;
  }
}
