/*
 * Connects the five view fields of SStartAnswerSingleActivity to its layout on bind and nulls them
 * on unbind. Each field is found with findRequiredView, which throws when the id is missing.
 * castView then converts it, reporting the quoted field name if the view's type does not match.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SStartAnswerSingleActivity$$ViewBinder<T extends SStartAnswerSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
    target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish'");
    target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
    view = finder.findRequiredView(source, R.id.tv_unfinish, "field 'mTvUnfinish'");
    target.mTvUnfinish = finder.castView(view, R.id.tv_unfinish, "field 'mTvUnfinish'");
  }

  /**
   * Clears every field that bind assigned, so the activity stops referencing its views; any field
   * added to bind needs clearing here too.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvSum = null;
    target.mTvType = null;
    target.mTvFinish = null;
    target.mTvUnfinish = null;
  }
}
