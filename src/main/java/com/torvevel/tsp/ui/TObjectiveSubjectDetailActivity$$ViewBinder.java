/*
 * Binds the question-detail screen's views to its activity. bind finds the toolbar, the three
 * count bars and the previous/next buttons in source, stores the first four in the activity's
 * fields, and sends clicks on the bars and both buttons to the activity's one onClick. unbind
 * later clears the stored fields.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class TObjectiveSubjectDetailActivity$$ViewBinder<T extends TObjectiveSubjectDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a removed view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.progress_right, "field 'mProgressRight' and method 'onClick'");
    target.mProgressRight = finder.castView(view, R.id.progress_right, "field 'mProgressRight'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread runs
    // again, so a double tap opens one screen. onClick tells the five views apart by id.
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
    // The previous and next buttons have a handler but no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.bt_previous, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the four field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mProgressRight = null;
    target.mProgressWrong = null;
    target.mProgressUnanswer = null;
  }
}
