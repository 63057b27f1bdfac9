/*
 * Binds the class main screen's views to its activity's fields and wires their clicks. bind looks
 * up each view by resource id in source, casts it to the field's type and assigns it to target.
 * Ten clickable views, eight linear layouts plus the back and QR code image views, all forward to
 * the activity's single onClick. unbind clears the same fifteen fields. bind needs the layout
 * already inflated, because every lookup is required.
 */
package com.torvevel.tsp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.torvevel.tsp.R;

public class ClassMainActivity$$ViewBinder<T extends ClassMainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for views. findRequiredView throws IllegalStateException,
     * quoting the description string, when the id is absent. castView throws the same way when the
     * found view's class does not match the field. A layout change that drops or retypes any of
     * these ids therefore fails at bind time, not on first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
        target.mTvClassName = finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
        view = finder.findRequiredView(source, R.id.tv_school_name, "field 'mTvSchoolName'");
        target.mTvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'mTvSchoolName'");
        view = finder.findRequiredView(source, R.id.tv_department_name, "field 'mTvDepartmentName'");
        target.mTvDepartmentName = finder.castView(view, R.id.tv_department_name, "field 'mTvDepartmentName'");
        // The description names both the field and onClick, so a missing ll_deliver is reported
        // against both uses. The listener goes on the found view, the same object now held in
        // mLinerLayoutDeliver.
        view = finder.findRequiredView(source, R.id.ll_deliver, "field 'mLinerLayoutDeliver' and method 'onClick'");
        target.mLinerLayoutDeliver = finder.castView(view, R.id.ll_deliver, "field 'mLinerLayoutDeliver'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap reaches onClick once. Its enabled flag is shared
        // by every such listener, so two of these layouts tapped in the same instant also give a
        // single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                // Each handler passes the clicked view as p0, so the single onClick on the
                // activity receives that view and is the only place that tells the ten click
                // sources apart.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sign_manage, "field 'mLinerLayoutSignManage' and method 'onClick'");
        target.mLinerLayoutSignManage = finder.castView(view, R.id.ll_sign_manage, "field 'mLinerLayoutSignManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_answer_manage, "field 'mLinerLayoutAnswerManage' and method 'onClick'");
        target.mLinerLayoutAnswerManage = finder.castView(view, R.id.ll_answer_manage, "field 'mLinerLayoutAnswerManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_praxis_manage, "field 'mLinerLayoutPraxisManage' and method 'onClick'");
        target.mLinerLayoutPraxisManage = finder.castView(view, R.id.ll_praxis_manage, "field 'mLinerLayoutPraxisManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_data, "field 'mLinerLayoutData' and method 'onClick'");
        target.mLinerLayoutData = finder.castView(view, R.id.ll_data, "field 'mLinerLayoutData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_grade_manage, "field 'mLinerLayoutGradeManage' and method 'onClick'");
        target.mLinerLayoutGradeManage = finder.castView(view, R.id.ll_grade_manage, "field 'mLinerLayoutGradeManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_verification, "field 'mLinerLayoutVerification' and method 'onClick'");
        target.mLinerLayoutVerification = finder.castView(view, R.id.ll_verification, "field 'mLinerLayoutVerification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_s_manage, "field 'mLinerLayoutSManage' and method 'onClick'");
        target.mLinerLayoutSManage = finder.castView(view, R.id.ll_s_manage, "field 'mLinerLayoutSManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        // The scroll view and the member number text get no click handler; they are only looked up
        // and stored.
        view = finder.findRequiredView(source, R.id.scroll, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.tv_member_number, "field 'mTvMemberNumber'");
        target.mTvMemberNumber = finder.castView(view, R.id.tv_member_number, "field 'mTvMemberNumber'");
        // ivBack and ivQrcode are stored like the fields above and also route their taps to the
        // same debounced onClick as the layouts.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onClick'");
        target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets each bound field back to null so the activity stops referencing its views. The click
     * listeners set in bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.mTvClassName = null;
        target.mTvSchoolName = null;
        target.mTvDepartmentName = null;
        target.mLinerLayoutDeliver = null;
        target.mLinerLayoutSignManage = null;
        target.mLinerLayoutAnswerManage = null;
        target.mLinerLayoutPraxisManage = null;
        target.mLinerLayoutData = null;
        target.mLinerLayoutGradeManage = null;
        target.mLinerLayoutVerification = null;
        target.mLinerLayoutSManage = null;
        target.mScrollView = null;
        target.mTvMemberNumber = null;
        target.ivBack = null;
        target.ivQrcode = null;
    }
}
