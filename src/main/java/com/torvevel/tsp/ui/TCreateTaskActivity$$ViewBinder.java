/*
 * Binds TCreateTaskActivity's views to its fields and sends their clicks to its one onClick(View)
 * method. bind looks up each id in source through the finder, which fails for a missing required
 * view. It casts the view into the matching field and attaches a DebouncingOnClickListener
 * wherever a click is bound. unbind clears the four stored fields but leaves the listeners on the
 * views.
 */
package com.torvevel.tsp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class TCreateTaskActivity$$ViewBinder<T extends TCreateTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_chapter, tv_point and tv_type are each both stored and clickable, so onClick must tell
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_chapter, "field 'mTvChapter' and method 'onClick'");
    target.mTvChapter = finder.castView(view, R.id.tv_chapter, "field 'mTvChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point, "field 'mTvPoint' and method 'onClick'");
    target.mTvPoint = finder.castView(view, R.id.tv_point, "field 'mTvPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is only stored; no click handling is attached to it.
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.fragment_container, "field 'mContainer'");
    // bt_select and bt_add have no field. They are looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.bt_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvChapter = null;
    target.mTvPoint = null;
    target.mTvType = null;
    target.mContainer = null;
  }
}
