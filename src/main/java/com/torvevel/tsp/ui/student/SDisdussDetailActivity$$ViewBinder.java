/*
 * Connects SDisdussDetailActivity to its layout. bind looks up each view by id in source, casts it
 * into the matching field of target, and sends clicks on the three mg image views to
 * target.onClick. unbind later drops those field references. Every lookup is required, so bind
 * needs the inflated layout to be in place.
 */
package com.torvevel.tsp.ui.student;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class SDisdussDetailActivity$$ViewBinder<T extends SDisdussDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and castView throws when the view's type does
   * not match the field. Both name the field or method from the description string, so a layout
   * change fails here rather than as a null later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mg_01, "field 'mIvMg01' and method 'onClick'");
    target.mIvMg01 = finder.castView(view, R.id.iv_mg_01, "field 'mIvMg01'");
    // ButterKnife's debouncing listener ignores further clicks on the views it wraps until it
    // re-enables itself on the main thread after this click, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mg_02, "field 'mIvMg02' and method 'onClick'");
    target.mIvMg02 = finder.castView(view, R.id.iv_mg_02, "field 'mIvMg02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mg_03, "field 'mIvMg03' and method 'onClick'");
    target.mIvMg03 = finder.castView(view, R.id.iv_mg_03, "field 'mIvMg03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.layout_coordinator, "field 'mLayoutCoordinator'");
    target.mLayoutCoordinator = finder.castView(view, R.id.layout_coordinator, "field 'mLayoutCoordinator'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.fragment_container, "field 'mContainer'");
  }

  /**
   * Clears only the seven fields; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIvMg01 = null;
    target.mIvMg02 = null;
    target.mIvMg03 = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mLayoutCoordinator = null;
    target.mContainer = null;
  }
}
