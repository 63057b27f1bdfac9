/*
 * Binds SchedulePhoneFragment's image view and error layout by id from the given source and routes
 * clicks on the error layout to the fragment's onClick. unbind clears both fields again.
 */
package com.torvevel.tsp.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;
import com.torvevel.tsp.widget.EmptyLayout;

public class SchedulePhoneFragment$$ViewBinder<T extends com.torvevel.tsp.fragment.SchedulePhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_schedule, "field 'mIvSchedule'");
    target.mIvSchedule = finder.castView(view, R.id.iv_schedule, "field 'mIvSchedule'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout' and method 'onClick'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    // The debouncing listener drops rapid repeat clicks, so onClick does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the view references once the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.mIvSchedule = null;
    target.mErrorLayout = null;
  }
}
