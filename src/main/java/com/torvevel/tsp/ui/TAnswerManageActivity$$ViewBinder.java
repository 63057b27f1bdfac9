/*
 * Binds the toolbar and class-name text of a TAnswerManageActivity into fields and routes
 * commit-button clicks, debounced, to the activity's onClick.
 */
package com.torvevel.tsp.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class TAnswerManageActivity$$ViewBinder<T extends TAnswerManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
    target.mTvClassName = finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
    // The commit button is found only to attach the listener and is not kept in a field, so unbind
    // clears just the toolbar and class name; the button must still exist in the layout.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mTvClassName = null;
  }
}
