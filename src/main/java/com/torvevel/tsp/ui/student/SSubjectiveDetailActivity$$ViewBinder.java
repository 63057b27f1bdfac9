/*
 * Binds SSubjectiveDetailActivity's toolbar, four labels and two navigation buttons, and sends
 * clicks on both buttons to the same target.onClick(View). Because the clicked view is passed
 * through, onClick has to tell previous from next by that view, for example by its id. unbind
 * nulls all seven fields but does not remove the click listeners.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class SSubjectiveDetailActivity$$ViewBinder<T extends SSubjectiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'");
    target.mTvRank = finder.castView(view, R.id.tv_rank, "field 'mTvRank'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    // For the buttons, the lookup message names both the field and the method, so a missing id
    // reports that both bindings depend on it.
    view = finder.findRequiredView(source, R.id.bt_previous, "field 'btPrevious' and method 'onClick'");
    target.btPrevious = finder.castView(view, R.id.bt_previous, "field 'btPrevious'");
    // Debouncing discards repeat clicks that arrive before the current click is dispatched, so
    // rapid taps on either button call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvSum = null;
    target.mTvCourseName = null;
    target.mTvRank = null;
    target.mTvStatus = null;
    target.btPrevious = null;
    target.btNext = null;
  }
}
