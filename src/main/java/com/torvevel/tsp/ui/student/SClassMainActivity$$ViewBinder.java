/*
 * Connects SClassMainActivity's layout to its twelve view fields and routes taps on seven of its
 * views to the activity's single onClick. The six menu layouts for sign, answer, praxis, data,
 * grade and verification are both stored and made clickable, ll_deliver is clickable only, and the
 * toolbar, scroll view and the class number, course name and member number texts are stored only.
 * All seven listeners call the same method, so any difference in handling must come from the
 * clicked view passed in.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class SClassMainActivity$$ViewBinder<T extends SClassMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
    target.mTvClassName = finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
    // The description names both the field and the method, so a missing view's error message
    // covers both uses of this id.
    view = finder.findRequiredView(source, R.id.ll_sign_manage, "field 'mLinerLayoutSignManage' and method 'onClick'");
    target.mLinerLayoutSignManage = finder.castView(view, R.id.ll_sign_manage, "field 'mLinerLayoutSignManage'");
    // The listener is attached to view before the variable is reused for the next lookup; moving
    // the next findRequiredView above this line would attach it to the wrong view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer_manage, "field 'mLinerLayoutAnswerManage' and method 'onClick'");
    target.mLinerLayoutAnswerManage = finder.castView(view, R.id.ll_answer_manage, "field 'mLinerLayoutAnswerManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_praxis_manage, "field 'mLinerLayoutPraxisManage' and method 'onClick'");
    target.mLinerLayoutPraxisManage = finder.castView(view, R.id.ll_praxis_manage, "field 'mLinerLayoutPraxisManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_data, "field 'mLinerLayoutData' and method 'onClick'");
    target.mLinerLayoutData = finder.castView(view, R.id.ll_data, "field 'mLinerLayoutData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_grade_manage, "field 'mLinerLayoutGradeManage' and method 'onClick'");
    target.mLinerLayoutGradeManage = finder.castView(view, R.id.ll_grade_manage, "field 'mLinerLayoutGradeManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_verification, "field 'mLinerLayoutVerification' and method 'onClick'");
    target.mLinerLayoutVerification = finder.castView(view, R.id.ll_verification, "field 'mLinerLayoutVerification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Lookups run in this order, so if an id is missing the error is raised at that point with the
    // fields above already assigned and the ones below still unset.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_class_number, "field 'mTvClassNumber'");
    target.mTvClassNumber = finder.castView(view, R.id.tv_class_number, "field 'mTvClassNumber'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_member_number, "field 'mTvMemberNumber'");
    target.mTvMemberNumber = finder.castView(view, R.id.tv_member_number, "field 'mTvMemberNumber'");
    // Kept in no field, so unbind has no matching line for it; like the other clickable views, its
    // listener stays on the view.
    view = finder.findRequiredView(source, R.id.ll_deliver, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all twelve fields so the activity no longer holds the views; the seven click listeners
   * are not removed.
   */
  @Override public void unbind(T target) {
    target.mTvClassName = null;
    target.mLinerLayoutSignManage = null;
    target.mLinerLayoutAnswerManage = null;
    target.mLinerLayoutPraxisManage = null;
    target.mLinerLayoutData = null;
    target.mLinerLayoutGradeManage = null;
    target.mLinerLayoutVerification = null;
    target.mToolBar = null;
    target.mScrollView = null;
    target.mTvClassNumber = null;
    target.mTvCourseName = null;
    target.mTvMemberNumber = null;
  }
}
