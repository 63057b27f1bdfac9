/*
 * Binds the class cell holder's delete checkbox, class name and class number fields to the views
 * with those ids, failing with the quoted field name when a view is absent, and sets all three
 * back to null on unbind.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class ClassAdapter$ClassHolderView$$ViewBinder<T extends ClassAdapter.ClassHolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_delete, "field 'mCbDelete'");
    target.mCbDelete = (CheckBox) finder.castView(view, R.id.cb_delete, "field 'mCbDelete'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
    target.mTvClassName = (TextView) finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
    view = finder.findRequiredView(source, R.id.tv_class_no, "field 'mTvClassNo'");
    target.mTvClassNo = (TextView) finder.castView(view, R.id.tv_class_no, "field 'mTvClassNo'");
  }

  /**
   * Clearing the fields releases the holder's hold on the recycled row views.
   */
  @Override public void unbind(T target) {
    target.mCbDelete = null;
    target.mTvClassName = null;
    target.mTvClassNo = null;
  }
}
