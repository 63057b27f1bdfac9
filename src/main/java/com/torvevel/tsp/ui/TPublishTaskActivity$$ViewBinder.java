/*
 * Binds the task-publishing screen. The start time, end time and select text views are each stored
 * in a field and sent through a debouncing listener to the activity's onClick. The fragment
 * container is stored as mContainer and has no handler. findRequiredView and castView report the
 * quoted field when an id is missing or a view has the wrong type.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class TPublishTaskActivity$$ViewBinder<T extends TPublishTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onClick'");
    target.mTvSelect = finder.castView(view, R.id.tv_select, "field 'mTvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container has no click listener; it is held as a field only.
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.fragment_container, "field 'mContainer'");
  }

  /**
   * Clears the four fields, while the listeners on the three text views stay set.
   */
  @Override public void unbind(T target) {
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvSelect = null;
    target.mContainer = null;
  }
}
