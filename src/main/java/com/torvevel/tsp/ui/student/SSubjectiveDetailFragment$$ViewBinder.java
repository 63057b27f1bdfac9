/*
 * Binds the fragment's view fields to views in its inflated layout and routes clicks from three of
 * them to the fragment's single onClick handler. unbind clears the same fields, so the fragment
 * keeps no views after its layout is gone.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class SSubjectiveDetailFragment$$ViewBinder<T extends SSubjectiveDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each description string names the field,
    // and the finder uses it in the message it throws when a required id is missing.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    target.mTvPraxisType = finder.castView(view, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    view = finder.findRequiredView(source, R.id.line_create_task, "field 'mLineCreateTask'");
    // This field is declared as a plain View, so the found view is stored without a cast.
    target.mLineCreateTask = view;
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout' and method 'onClick'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
    // ButterKnife's debouncing listener drops rapid repeat clicks. The view is passed on so the
    // fragment can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button shares the fragment's onClick handler.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClick'");
    target.mBtCommit = finder.castView(view, R.id.bt_commit, "field 'mBtCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The answer image shares the same handler.
    view = finder.findRequiredView(source, R.id.iv_answer, "field 'mIvAnswer' and method 'onClick'");
    target.mIvAnswer = finder.castView(view, R.id.iv_answer, "field 'mIvAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webvjew_title, "field 'mWebvjewTitle'");
    target.mWebvjewTitle = finder.castView(view, R.id.webvjew_title, "field 'mWebvjewTitle'");
    view = finder.findRequiredView(source, R.id.progress_commit, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress_commit, "field 'mProgress'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments every bound field is null, which is why the fragment's network
    // callbacks check getView() before they touch views.
    target.mTvTitle = null;
    target.mTvPraxisType = null;
    target.mLineCreateTask = null;
    target.mEmptyLayout = null;
    target.mBtCommit = null;
    target.mIvAnswer = null;
    target.mWebvjewTitle = null;
    target.mProgress = null;
  }
}
