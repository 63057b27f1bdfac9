/*
 * Binds the course creation form's name field and commit button to the activity and forwards
 * debounced commit clicks to onClick. unbind nulls both fields.
 */
package com.torvevel.tsp.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

import net.qiujuer.genius.ui.widget.Button;

public class CreateCourseActivity$$ViewBinder<T extends CreateCourseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClick'");
        target.mBtCommit = finder.castView(view, R.id.bt_commit, "field 'mBtCommit'");
        // The name field gets no listener; only the commit button reaches onClick, and a double
        // tap on it within one main-thread pass produces one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mEtName = null;
        target.mBtCommit = null;
    }
}
