/*
 * Connects twenty-three fields of the subjective-question test activity to views in its layout:
 * toolbar, portrait, name, practice type, score tip, a create-task line, three numbered portrait,
 * name, score and liner groups, a tab layout, a view pager, a title web view, a markers layout and
 * a coordinator layout. bind resolves each id from source and stores the result; unbind sets every
 * one of those fields back to null. No click listeners are attached here.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TSubjectiveStudentTaskDetailActivityTest$$ViewBinder<T extends TSubjectiveStudentTaskDetailActivityTest> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its quoted field description when the id is absent, so
   * every listed view must exist in the layout or binding stops at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    target.mTvPraxisType = finder.castView(view, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    view = finder.findRequiredView(source, R.id.iv_score_tip, "field 'mIvScoreTip'");
    target.mIvScoreTip = finder.castView(view, R.id.iv_score_tip, "field 'mIvScoreTip'");
    view = finder.findRequiredView(source, R.id.line_create_task, "field 'mLineCreateTask'");
    // Stored without castView, so this field receives the looked-up view as a plain View.
    target.mLineCreateTask = view;
    // The three numbered groups (portrait, name, score, liner with suffixes 1 to 3) are bound id
    // by id; each suffix pairs the field with the id of the same number.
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
    view = finder.findRequiredView(source, R.id.tv_name_1, "field 'mTvName1'");
    target.mTvName1 = finder.castView(view, R.id.tv_name_1, "field 'mTvName1'");
    view = finder.findRequiredView(source, R.id.tv_name_2, "field 'mTvName2'");
    target.mTvName2 = finder.castView(view, R.id.tv_name_2, "field 'mTvName2'");
    view = finder.findRequiredView(source, R.id.tv_name_3, "field 'mTvName3'");
    target.mTvName3 = finder.castView(view, R.id.tv_name_3, "field 'mTvName3'");
    view = finder.findRequiredView(source, R.id.tv_score_1, "field 'mTvScore1'");
    target.mTvScore1 = finder.castView(view, R.id.tv_score_1, "field 'mTvScore1'");
    view = finder.findRequiredView(source, R.id.tv_score_2, "field 'mTvScore2'");
    target.mTvScore2 = finder.castView(view, R.id.tv_score_2, "field 'mTvScore2'");
    view = finder.findRequiredView(source, R.id.tv_score_3, "field 'mTvScore3'");
    target.mTvScore3 = finder.castView(view, R.id.tv_score_3, "field 'mTvScore3'");
    view = finder.findRequiredView(source, R.id.liner_1, "field 'mLiner1'");
    target.mLiner1 = finder.castView(view, R.id.liner_1, "field 'mLiner1'");
    view = finder.findRequiredView(source, R.id.liner_2, "field 'mLiner2'");
    target.mLiner2 = finder.castView(view, R.id.liner_2, "field 'mLiner2'");
    view = finder.findRequiredView(source, R.id.liner_3, "field 'mLiner3'");
    target.mLiner3 = finder.castView(view, R.id.liner_3, "field 'mLiner3'");
    // castView converts the found view to the field's declared type, failing with the quoted
    // description if the view is of another type.
    view = finder.findRequiredView(source, R.id.webview_title, "field 'mWebViewTitle'");
    target.mWebViewTitle = finder.castView(view, R.id.webview_title, "field 'mWebViewTitle'");
    view = finder.findRequiredView(source, R.id.rl_markers, "field 'mRelMarkers'");
    target.mRelMarkers = finder.castView(view, R.id.rl_markers, "field 'mRelMarkers'");
    // Last lookup; every earlier assignment has already been made if this one fails.
    view = finder.findRequiredView(source, R.id.layout_coordinator, "field 'layoutCoordinator'");
    target.layoutCoordinator = finder.castView(view, R.id.layout_coordinator, "field 'layoutCoordinator'");
  }

  /**
   * Clears all twenty-three fields set in bind, in the same order, so the activity holds no view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvPraxisType = null;
    target.mIvScoreTip = null;
    target.mLineCreateTask = null;
    target.mIvPortrait1 = null;
    target.mIvPortrait2 = null;
    target.mIvPortrait3 = null;
    target.mLayoutTab = null;
    target.mViewPager = null;
    target.mTvName1 = null;
    target.mTvName2 = null;
    target.mTvName3 = null;
    target.mTvScore1 = null;
    target.mTvScore2 = null;
    target.mTvScore3 = null;
    target.mLiner1 = null;
    target.mLiner2 = null;
    target.mLiner3 = null;
    target.mWebViewTitle = null;
    target.mRelMarkers = null;
    target.layoutCoordinator = null;
  }
}
