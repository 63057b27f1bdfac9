/*
 * Binds the toolbar, round portrait image and name text used by StudentSignListActivity into its
 * fields, each required to exist with a castable type, and nulls those three fields in unbind; no
 * click handling is wired here.
 */
package com.torvevel.tsp.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentSignListActivity$$ViewBinder<T extends StudentSignListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override
  public void unbind(T target) {
    // Called with the same activity passed to bind; it removes only the field references.
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
  }
}
