/*
 * Fills the four view fields of SSignScoreListActivity from its layout by id, casting each to the
 * field's type, and clears them again on unbind; no click handlers are attached.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SSignScoreListActivity$$ViewBinder<T extends SSignScoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops bind with an exception that names the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.bt_total, "field 'mBtTotal'");
    target.mBtTotal = finder.castView(view, R.id.bt_total, "field 'mBtTotal'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped; the views themselves are left untouched.
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mBtTotal = null;
  }
}
