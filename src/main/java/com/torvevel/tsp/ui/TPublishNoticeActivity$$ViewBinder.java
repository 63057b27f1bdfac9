/*
 * Binds the notice-publishing form: title and content inputs, three image slots each with a frame
 * and a clear button, an add button, a commit button and a progress view. Every clickable view
 * shares the activity's onClick, which must switch on the view id. Each click goes through a
 * DebouncingOnClickListener, so a fast second tap is dropped. unbind nulls the ten stored fields
 * but leaves the listeners in place.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class TPublishNoticeActivity$$ViewBinder<T extends TPublishNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    // Each image view is both a field and a click target, while the frames around the images are
    // fields only.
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
    // The add button follows the same pattern as the images, so onClick receives it together with
    // them and must tell it apart by id.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_img_01, "field 'mFlayoutlImg01'");
    target.mFlayoutlImg01 = finder.castView(view, R.id.fl_img_01, "field 'mFlayoutlImg01'");
    view = finder.findRequiredView(source, R.id.fl_img_02, "field 'mFlayoutlImg02'");
    target.mFlayoutlImg02 = finder.castView(view, R.id.fl_img_02, "field 'mFlayoutlImg02'");
    view = finder.findRequiredView(source, R.id.fl_img_03, "field 'mFlayoutImg03'");
    target.mFlayoutImg03 = finder.castView(view, R.id.fl_img_03, "field 'mFlayoutImg03'");
    // The view with id progress_commit is stored as mProgress. The quoted string names the field,
    // so a failed lookup or cast reports mProgress rather than the id's name.
    view = finder.findRequiredView(source, R.id.progress_commit, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress_commit, "field 'mProgress'");
    // The commit button and the three clear buttons have handlers but no fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear01, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear03, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are released; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mIvImg01 = null;
    target.mIvImg02 = null;
    target.mIvImg03 = null;
    target.mIvAdd = null;
    target.mFlayoutlImg01 = null;
    target.mFlayoutlImg02 = null;
    target.mFlayoutImg03 = null;
    target.mProgress = null;
  }
}
