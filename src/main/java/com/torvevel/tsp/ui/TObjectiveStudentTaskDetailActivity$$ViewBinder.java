/*
 * Binds the toolbar, portrait and name views of TObjectiveStudentTaskDetailActivity into its
 * fields. It also routes the previous and next buttons to its onClick(View) through debouncing
 * listeners. unbind clears the three stored fields.
 */
package com.torvevel.tsp.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TObjectiveStudentTaskDetailActivity$$ViewBinder<T extends TObjectiveStudentTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at bind time if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // bt_previous and bt_next are not stored; both share onClick, which distinguishes them by id.
    view = finder.findRequiredView(source, R.id.bt_previous, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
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
  }
}
