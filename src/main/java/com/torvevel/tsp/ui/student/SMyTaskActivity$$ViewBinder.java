/*
 * In bind, copies the toolbar, the round portrait image and the tv_class_name text of
 * SMyTaskActivity's layout into its fields. A missing id or wrong view type throws with the quoted
 * field name, and unbind sets the same three fields back to null.
 */
package com.torvevel.tsp.ui.student;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SMyTaskActivity$$ViewBinder<T extends SMyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.civ_portrait, "field 'mCivPortrait'");
    target.mCivPortrait = finder.castView(view, R.id.civ_portrait, "field 'mCivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_class_name, "field 'mTvName'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mCivPortrait = null;
    target.mTvName = null;
  }
}
