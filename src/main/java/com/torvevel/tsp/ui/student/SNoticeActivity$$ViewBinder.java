/*
 * Binds SNoticeActivity's toolbar, circular portrait and tv_class_name text into mToolBar,
 * mCivPortrait and mTvClassName. Each lookup is required and cast-checked, so a missing id or
 * wrong view type throws with the quoted field name, and unbind clears the same three fields.
 */
package com.torvevel.tsp.ui.student;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SNoticeActivity$$ViewBinder<T extends SNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.civ_portrait, "field 'mCivPortrait'");
    target.mCivPortrait = finder.castView(view, R.id.civ_portrait, "field 'mCivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
    target.mTvClassName = finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
  }

  /**
   * Only the field references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mCivPortrait = null;
    target.mTvClassName = null;
  }
}
