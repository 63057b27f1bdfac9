/*
 * Binds the one course-name TextView of SClassAdapter.CourseHolderView in bind, failing with the
 * quoted field name if the id is absent, and drops that reference in unbind.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SClassAdapter$CourseHolderView$$ViewBinder<T extends SClassAdapter.CourseHolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_item, "field 'tvCourseItem'");
    target.tvCourseItem = finder.castView(view, R.id.tv_course_item, "field 'tvCourseItem'");
  }

  @Override public void unbind(T target) {
    target.tvCourseItem = null;
  }
}
