/*
 * Connects the subjective-question detail activity's toolbar, portrait image and name text to
 * their layout views, and routes taps on the previous and next buttons to the activity's onClick.
 * bind looks up each id in source, and findRequiredView fails with the quoted field or method
 * description when a view is absent; unbind clears only the three view fields.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class TSubjectiveStudentTaskDetailActivity$$ViewBinder<T extends TSubjectiveStudentTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.bt_previous, "method 'onClick'");
    // DebouncingOnClickListener drops a second tap arriving before the first has been handled, so
    // onClick runs once per burst of quick taps.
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
   * The two button listeners are not removed here; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
  }
}
