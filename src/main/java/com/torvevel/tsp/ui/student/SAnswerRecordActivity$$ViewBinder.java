/*
 * Looks up the toolbar, portrait image and name view of SAnswerRecordActivity and stores them in
 * its fields, and unbind sets the same three back to null. No click handler is wired, so bind only
 * assigns fields and the finder is never captured by an inner class.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SAnswerRecordActivity$$ViewBinder<T extends SAnswerRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
