/*
 * Connects SScoreManageActivity to its layout. bind looks up the toolbar, the portrait, the name
 * and four score text views by id, casts each to its field's type and stores it on the target. It
 * then attaches debounced click listeners to the four manage rows, and all of them forward to the
 * target's onClick. unbind clears only the view fields, so the listeners stay on the views. Every
 * lookup is required, so source must already hold the inflated layout.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class SScoreManageActivity$$ViewBinder<T extends SScoreManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, with the quoted description in
    // the message, so a layout missing any of these ids fails at bind time instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // castView casts the found view to the field's declared type; a view of another type makes
    // bind fail here.
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sign_score, "field 'mTvSignScore'");
    target.mTvSignScore = finder.castView(view, R.id.tv_sign_score, "field 'mTvSignScore'");
    view = finder.findRequiredView(source, R.id.tv_answwer_score, "field 'mTvAnswwerScore'");
    target.mTvAnswwerScore = finder.castView(view, R.id.tv_answwer_score, "field 'mTvAnswwerScore'");
    view = finder.findRequiredView(source, R.id.tv_task_score, "field 'mTvTaskScore'");
    target.mTvTaskScore = finder.castView(view, R.id.tv_task_score, "field 'mTvTaskScore'");
    view = finder.findRequiredView(source, R.id.tv_mark_score, "field 'mTvMarkScore'");
    target.mTvMarkScore = finder.castView(view, R.id.tv_mark_score, "field 'mTvMarkScore'");
    // The four rows share the target's single onClick, which receives the clicked view and can
    // tell the rows apart only by its id.
    view = finder.findRequiredView(source, R.id.ll_sign_manage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer_manage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_task_manage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mark_manage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvSignScore = null;
    target.mTvAnswwerScore = null;
    target.mTvTaskScore = null;
    target.mTvMarkScore = null;
  }
}
