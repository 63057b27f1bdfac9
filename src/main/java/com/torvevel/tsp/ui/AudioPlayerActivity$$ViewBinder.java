/*
 * Butter Knife binder that assigns the title and download text views to the activity and sends
 * download clicks to its onClick through a DebouncingOnClickListener, which drops repeat clicks
 * arriving in quick succession. Unbind clears both fields, but the listener stays attached to the
 * view.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class AudioPlayerActivity$$ViewBinder<T extends AudioPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onClick'");
    target.mTvDownload = finder.castView(view, R.id.tv_download, "field 'mTvDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvDownload = null;
  }
}
