/*
 * Binds the twelve views SAnsweringActivity uses while answering: toolbar, portrait, schedule,
 * class and date texts, a progress view, four radio buttons and two radio groups. It then hooks
 * the commit button to onClick through a debounced listener. unbind clears every one of the twelve
 * fields, while the commit button, having no field, keeps its listener.
 */
package com.torvevel.tsp.ui.student;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

public class SAnsweringActivity$$ViewBinder<T extends SAnsweringActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_schedule_name, "field 'mTvScheduleName'");
    target.mTvScheduleName = finder.castView(view, R.id.tv_schedule_name, "field 'mTvScheduleName'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
    target.mTvClassName = finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'mTvDateTime'");
    target.mTvDateTime = finder.castView(view, R.id.tv_date_time, "field 'mTvDateTime'");
    // Each field's type is taken from its declaration in the activity, so changing the widget
    // class at an id in the layout makes castView fail here at bind time.
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    // The four options and the two groups are bound independently; which group holds which buttons
    // is decided by the layout, not here.
    view = finder.findRequiredView(source, R.id.rb_a, "field 'mRadioA'");
    target.mRadioA = finder.castView(view, R.id.rb_a, "field 'mRadioA'");
    view = finder.findRequiredView(source, R.id.rb_b, "field 'mRadioB'");
    target.mRadioB = finder.castView(view, R.id.rb_b, "field 'mRadioB'");
    view = finder.findRequiredView(source, R.id.rb_c, "field 'mRadioC'");
    target.mRadioC = finder.castView(view, R.id.rb_c, "field 'mRadioC'");
    view = finder.findRequiredView(source, R.id.rb_d, "field 'mRadioD'");
    target.mRadioD = finder.castView(view, R.id.rb_d, "field 'mRadioD'");
    view = finder.findRequiredView(source, R.id.rg_1, "field 'mRadioGroup1'");
    target.mRadioGroup1 = finder.castView(view, R.id.rg_1, "field 'mRadioGroup1'");
    view = finder.findRequiredView(source, R.id.rg_2, "field 'mRadioGroup2'");
    target.mRadioGroup2 = finder.castView(view, R.id.rg_2, "field 'mRadioGroup2'");
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has run the re-enable it posts, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvScheduleName = null;
    target.mTvClassName = null;
    target.mTvDateTime = null;
    target.mProgress = null;
    target.mRadioA = null;
    target.mRadioB = null;
    target.mRadioC = null;
    target.mRadioD = null;
    target.mRadioGroup1 = null;
    target.mRadioGroup2 = null;
  }
}
