/*
 * Binds the student-task screen's toolbar and its right, wrong and unanswered bars. Clicks on all
 * three bars go through debouncing listeners to the activity's onClick, which tells them apart by
 * id. The layout must supply progress_right, progress_wrong and progress_unanswer, the same ids
 * the question-detail screen uses, or findRequiredView fails.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class TStudentTaskActivity$$ViewBinder<T extends TStudentTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    // castView fails with the quoted field name if the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.progress_right, "field 'mProgressRight' and method 'onClick'");
    target.mProgressRight = finder.castView(view, R.id.progress_right, "field 'mProgressRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_wrong, "field 'mProgressWrong' and method 'onClick'");
    target.mProgressWrong = finder.castView(view, R.id.progress_wrong, "field 'mProgressWrong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_unanswer, "field 'mProgressUnanswer' and method 'onClick'");
    target.mProgressUnanswer = finder.castView(view, R.id.progress_unanswer, "field 'mProgressUnanswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the listeners on the bars remain.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mProgressRight = null;
    target.mProgressWrong = null;
    target.mProgressUnanswer = null;
  }
}
