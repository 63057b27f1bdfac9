/*
 * Binds the toolbar, portrait and name fields of SMaskScoreDetailActivity and routes clicks on
 * bt_previous and bt_next to its onClick. Each click listener is a ButterKnife
 * DebouncingOnClickListener. It ignores further clicks until the click being handled is released
 * on the main thread, so a double tap reaches onClick only once.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SMaskScoreDetailActivity$$ViewBinder<T extends SMaskScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.<CircleImageView>castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.<TextView>castView(view, R.id.tv_name, "field 'mTvName'");
    // The buttons are looked up only so their listeners can be attached; no field holds them, and
    // the message names the method that needs them.
    view = finder.findRequiredView(source, R.id.bt_previous, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three view fields are cleared; the click listeners set in bind stay on the buttons.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
  }
}
