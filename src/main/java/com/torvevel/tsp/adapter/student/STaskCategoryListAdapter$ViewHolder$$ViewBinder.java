/*
 * Wires the four text views of a task-category row into the holder's fields: bind looks up each id
 * in the row view and assigns it, and unbind clears the same fields.
 */
package com.torvevel.tsp.adapter.student;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class STaskCategoryListAdapter$ViewHolder$$ViewBinder<T extends STaskCategoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout that lacks one of these ids fails here, and the
    // quoted field name shows which one.
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.tv_unfinish, "field 'tvUnfinish'");
    target.tvUnfinish = finder.castView(view, R.id.tv_unfinish, "field 'tvUnfinish'");
  }

  @Override public void unbind(T target) {
    target.tvSum = null;
    target.tvType = null;
    target.tvFinish = null;
    target.tvUnfinish = null;
  }
}
