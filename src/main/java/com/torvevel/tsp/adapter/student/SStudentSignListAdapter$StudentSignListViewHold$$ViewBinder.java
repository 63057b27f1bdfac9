/*
 * Finds the six views of SStudentSignListAdapter's row by id and casts each to its field type
 * (TextView, RoundProgressBar, LinearLayout or the genius Button) before assigning it. unbind
 * nulls all six fields. The holder's constructor triggers bind through ButterKnife.bind.
 */
package com.torvevel.tsp.adapter.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;
import com.torvevel.tsp.widget.RoundProgressBar;

import net.qiujuer.genius.ui.widget.Button;

public class SStudentSignListAdapter$StudentSignListViewHold$$ViewBinder<T extends com.torvevel.tsp.adapter.student.SStudentSignListAdapter.StudentSignListViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view must exist in the layout and match the field's type; a missing id or a failed cast
    // raises an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = (TextView) finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (RoundProgressBar) finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_date_time, "field 'llDateTime'");
    target.llDateTime = (LinearLayout) finder.castView(view, R.id.ll_date_time, "field 'llDateTime'");
    // The field is the net.qiujuer.genius Button, not android.widget.Button, so the cast targets
    // that class.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit'");
    target.btCommit = (Button) finder.castView(view, R.id.bt_commit, "field 'btCommit'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvCourseName = null;
    target.progress = null;
    target.tvDate = null;
    target.tvTime = null;
    target.llDateTime = null;
    target.btCommit = null;
  }
}
