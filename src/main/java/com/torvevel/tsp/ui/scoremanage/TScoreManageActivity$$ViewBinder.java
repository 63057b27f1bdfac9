/*
 * Wires TScoreManageActivity's layout to its fields with ButterKnife: bind looks up the toolbar
 * and the class-name view in source and assigns them to the target, and puts a debounced click
 * listener on the export button that forwards to the activity's onClick. unbind nulls the two
 * fields again.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class TScoreManageActivity$$ViewBinder<T extends TScoreManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
    target.mTvClassName = finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
    // The export button gets only a listener and is kept in no field, so unbind has nothing of it
    // to clear.
    view = finder.findRequiredView(source, R.id.bt_export, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvClassName = null;
  }
}
