/*
 * Butter Knife binder that finds the required toolbar view, casts it into the activity's mToolBar
 * field, and sets that field back to null on unbind.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class AnsweringDetailActivity$$ViewBinder<T extends AnsweringDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
  }
}
