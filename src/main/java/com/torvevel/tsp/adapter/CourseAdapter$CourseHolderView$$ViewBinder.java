/*
 * Binds the course cell holder's single text field to the view with id tv_course_item, failing
 * with the quoted field name if that view is missing, and nulls the field on unbind.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class CourseAdapter$CourseHolderView$$ViewBinder<T extends CourseAdapter.CourseHolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_item, "field 'tvCourseItem'");
    target.tvCourseItem = (TextView) finder.castView(view, R.id.tv_course_item, "field 'tvCourseItem'");
  }

  @Override public void unbind(T target) {
    target.tvCourseItem = null;
  }
}
