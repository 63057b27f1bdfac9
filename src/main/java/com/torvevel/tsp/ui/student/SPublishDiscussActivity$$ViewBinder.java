/*
 * Connects SPublishDiscussActivity to a form with title and content inputs and three image slots.
 * bind stores two edit texts, three image views, the add image and three frame layouts in fields,
 * and sends clicks from seven views to the single target.onClick. unbind releases the nine fields
 * in the same order.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class SPublishDiscussActivity$$ViewBinder<T extends SPublishDiscussActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    // The three slots follow one pattern by number: an image view field from iv_img_0N with a
    // click handler, a frame layout field from fl_img_0N, and a click-only iv_clear0N. Every
    // handler calls the same onClick, which receives the clicked view to tell them apart.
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
    // iv_add is both a field and a click source, so target.onClick has to handle it alongside the
    // image and clear views.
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
    // The clear views have no field, so nothing refers to them after bind and unbind has nothing
    // to clear for them. Their listeners stay on the views.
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
   * Only the nine fields are nulled, in bind's order; the seven click listeners remain attached.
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
  }
}
