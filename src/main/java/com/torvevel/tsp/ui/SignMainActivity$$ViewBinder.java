/*
 * Binds the single toolbar of a SignMainActivity layout into its mToolBar field through
 * ButterKnife, failing with an error naming the field if the id is missing, and nulls that field
 * again in unbind.
 */
package com.torvevel.tsp.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SignMainActivity$$ViewBinder<T extends SignMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
  }
}
