/*
 * Wires the views of a TSubjectiveStudentDetailFragment layout into that fragment's fields and
 * clears them again. bind looks up each required view by id in source and casts it to its field's
 * type. unbind sets the same nine fields back to null, so the fragment keeps no views once its
 * layout is gone.
 */
package com.torvevel.tsp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TSubjectiveStudentDetailFragment$$ViewBinder<T extends TSubjectiveStudentDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    target.mTvPraxisType = finder.castView(view, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    view = finder.findRequiredView(source, R.id.iv_score_tip, "field 'mIvScoreTip'");
    target.mIvScoreTip = finder.castView(view, R.id.iv_score_tip, "field 'mIvScoreTip'");
    // mLineCreateTask is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line_create_task, "field 'mLineCreateTask'");
    target.mLineCreateTask = view;
    view = finder.findRequiredView(source, R.id.iv_portrait_1, "field 'mIvPortrait1'");
    target.mIvPortrait1 = finder.castView(view, R.id.iv_portrait_1, "field 'mIvPortrait1'");
    view = finder.findRequiredView(source, R.id.iv_portrait_2, "field 'mIvPortrait2'");
    target.mIvPortrait2 = finder.castView(view, R.id.iv_portrait_2, "field 'mIvPortrait2'");
    view = finder.findRequiredView(source, R.id.iv_portrait_3, "field 'mIvPortrait3'");
    target.mIvPortrait3 = finder.castView(view, R.id.iv_portrait_3, "field 'mIvPortrait3'");
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'mLayoutTab'");
    target.mLayoutTab = finder.castView(view, R.id.layout_tab, "field 'mLayoutTab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_subject_title, "field 'mTvSubjectTitle'");
    target.mTvSubjectTitle = finder.castView(view, R.id.tv_subject_title, "field 'mTvSubjectTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTvPraxisType = null;
    target.mIvScoreTip = null;
    target.mLineCreateTask = null;
    target.mIvPortrait1 = null;
    target.mIvPortrait2 = null;
    target.mIvPortrait3 = null;
    target.mLayoutTab = null;
    target.mViewPager = null;
    target.mTvSubjectTitle = null;
  }
}
