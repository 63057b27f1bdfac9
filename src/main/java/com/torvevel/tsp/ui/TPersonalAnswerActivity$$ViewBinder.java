/*
 * Finds the toolbar, portrait image and name text in source and stores them in the personal-answer
 * activity's fields, with no click handlers. findRequiredView fails with the quoted field name
 * when an id is missing, and unbind nulls all three fields.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TPersonalAnswerActivity$$ViewBinder<T extends TPersonalAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
  }
}
