/*
 * Binds the widgets of a PersonalDataActivity layout into its fields and wires click handling
 * through ButterKnife's Finder, so the same code works for whatever source object the caller
 * passes. bind looks up each required id, casts it to the field's declared type and stores it on
 * the target. Three of the views also get a debounced listener that forwards to the target's
 * single onClick method. unbind later clears the same ten fields so the activity stops holding the
 * views.
 */
package com.torvevel.tsp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the id is absent from the
    // source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.cir_portrait, "field 'mCirPortrait' and method 'onClick'");
    target.mCirPortrait = finder.castView(view, R.id.cir_portrait, "field 'mCirPortrait'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a double tap reaches onClick once. The clicked view is passed on so the
    // shared handler can tell the portrait, sex and birthday views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stu_number, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_stu_number, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onClick'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_school, "field 'mEtSchool'");
    target.mEtSchool = finder.castView(view, R.id.et_school, "field 'mEtSchool'");
    view = finder.findRequiredView(source, R.id.et_department_name, "field 'mEtDepartmentName'");
    target.mEtDepartmentName = finder.castView(view, R.id.et_department_name, "field 'mEtDepartmentName'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.et_number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.progress_commit, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress_commit, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.mCirPortrait = null;
    target.linearLayout = null;
    target.mEtName = null;
    target.mTvSex = null;
    target.mEtSchool = null;
    target.mEtDepartmentName = null;
    target.mTvBirthday = null;
    target.mNumber = null;
    target.mProgress = null;
    target.mTvPhone = null;
  }
}
