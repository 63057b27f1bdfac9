/*
 * Binds the class creation form to its activity. The form has a course name text view, four edit
 * texts for school, department, class name and class password, and a commit button. The button's
 * debounced click calls the activity's onClick, and unbind nulls all six fields.
 */
package com.torvevel.tsp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

import net.qiujuer.genius.ui.widget.Button;

public class CreateClassActivity$$ViewBinder<T extends CreateClassActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws IllegalStateException naming the field if its id is absent or holds
        // the wrong class of view, so the layout must keep all six ids.
        view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
        target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
        view = finder.findRequiredView(source, R.id.et_school_name, "field 'mEtSchoolName'");
        target.mEtSchoolName = finder.castView(view, R.id.et_school_name, "field 'mEtSchoolName'");
        view = finder.findRequiredView(source, R.id.et_department_name, "field 'mEtDepartmentName'");
        target.mEtDepartmentName = finder.castView(view, R.id.et_department_name, "field 'mEtDepartmentName'");
        view = finder.findRequiredView(source, R.id.et_class_name, "field 'mEtClassName'");
        target.mEtClassName = finder.castView(view, R.id.et_class_name, "field 'mEtClassName'");
        view = finder.findRequiredView(source, R.id.et_class_pwd, "field 'mEtClassPwd'");
        target.mEtClassPwd = finder.castView(view, R.id.et_class_pwd, "field 'mEtClassPwd'");
        view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClick'");
        target.mBtCommit = finder.castView(view, R.id.bt_commit, "field 'mBtCommit'");
        // Debouncing drops a rapid second tap on commit until the main thread re-enables clicks,
        // so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTvCourseName = null;
        target.mEtSchoolName = null;
        target.mEtDepartmentName = null;
        target.mEtClassName = null;
        target.mEtClassPwd = null;
        target.mBtCommit = null;
    }
}
