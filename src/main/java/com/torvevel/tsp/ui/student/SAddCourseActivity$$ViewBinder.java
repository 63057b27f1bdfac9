/*
 * Binds SAddCourseActivity's class-id input, the course, school and department name views and the
 * course item layout into the activity's fields, and forwards debounced clicks on the commit
 * button to onClick. findRequiredView fails with an error naming the field if an id is absent from
 * the layout, and castView does the same when the view's type differs from the field's. unbind
 * nulls all five fields but leaves the commit listener in place.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class SAddCourseActivity$$ViewBinder<T extends SAddCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_class_id, "field 'mEtClassId'");
    target.mEtClassId = finder.castView(view, R.id.et_class_id, "field 'mEtClassId'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'mTvSchoolName'");
    target.mTvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'mTvSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_department_name, "field 'mTvDepartmentName'");
    target.mTvDepartmentName = finder.castView(view, R.id.tv_department_name, "field 'mTvDepartmentName'");
    view = finder.findRequiredView(source, R.id.ll_course_item, "field 'mLinerCourseItem'");
    target.mLinerCourseItem = finder.castView(view, R.id.ll_course_item, "field 'mLinerCourseItem'");
    // The commit button is click-only and is kept in no field.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtClassId = null;
    target.mTvCourseName = null;
    target.mTvSchoolName = null;
    target.mTvDepartmentName = null;
    target.mLinerCourseItem = null;
  }
}
