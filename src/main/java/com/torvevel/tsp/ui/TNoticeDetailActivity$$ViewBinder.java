/*
 * Binds TNoticeDetailActivity's fields to the views of its layout. Three text views for title,
 * time and scan count come first, then three image views that also forward clicks to the
 * activity's onClick(View), then the content text view. Each lookup goes through findRequiredView,
 * so a layout lacking any of these ids fails at bind time. unbind sets all seven fields back to
 * null.
 */
package com.torvevel.tsp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class TNoticeDetailActivity$$ViewBinder<T extends TNoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text fields are stored only and get no listeners.
    view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'");
    target.mTvNoticeTitle = finder.castView(view, R.id.tv_notice_title, "field 'mTvNoticeTitle'");
    view = finder.findRequiredView(source, R.id.tv_notice_time, "field 'mTvNoticeTime'");
    target.mTvNoticeTime = finder.castView(view, R.id.tv_notice_time, "field 'mTvNoticeTime'");
    view = finder.findRequiredView(source, R.id.tv_notice_scan_count, "field 'mTvNoticeScanCount'");
    target.mTvNoticeScanCount = finder.castView(view, R.id.tv_notice_scan_count, "field 'mTvNoticeScanCount'");
    // All three images share one DebouncingOnClickListener pattern calling the same onClick, so
    // the activity must switch on the clicked view's id to know which image was tapped.
    view = finder.findRequiredView(source, R.id.iv_img_01, "field 'mIvImg01' and method 'onClick'");
    target.mIvImg01 = finder.castView(view, R.id.iv_img_01, "field 'mIvImg01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_02, "field 'mIvImg02' and method 'onClick'");
    target.mIvImg02 = finder.castView(view, R.id.iv_img_02, "field 'mIvImg02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img_03, "field 'mIvImg03' and method 'onClick'");
    target.mIvImg03 = finder.castView(view, R.id.iv_img_03, "field 'mIvImg03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'");
    target.mTvNoticeContent = finder.castView(view, R.id.tv_notice_content, "field 'mTvNoticeContent'");
  }

  /**
   * Only fields are cleared here. The listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvNoticeTitle = null;
    target.mTvNoticeTime = null;
    target.mTvNoticeScanCount = null;
    target.mIvImg01 = null;
    target.mIvImg02 = null;
    target.mIvImg03 = null;
    target.mTvNoticeContent = null;
  }
}
