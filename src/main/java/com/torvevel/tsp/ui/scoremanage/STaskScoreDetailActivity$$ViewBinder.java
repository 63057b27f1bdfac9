/*
 * Binds the header views of STaskScoreDetailActivity and hooks the previous and next buttons to
 * its onClick through debounced listeners. unbind clears the three view fields but leaves the
 * listeners on the buttons.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class STaskScoreDetailActivity$$ViewBinder<T extends STaskScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The buttons get no field; they are looked up only to attach a listener, and a missing id
    // still fails bind.
    view = finder.findRequiredView(source, R.id.bt_previous, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive too soon after another debounced click,
    // which keeps a fast double tap from reaching onClick twice.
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
