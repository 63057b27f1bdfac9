/*
 * Connects the type, title and score text views of a score row to the holder's fields in bind, and
 * sets them back to null in unbind.
 */
package com.torvevel.tsp.adapter.student;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class STaskScoreListAdapter$StudentSignListViewHold$$ViewBinder<T extends STaskScoreListAdapter.StudentSignListViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing tv_type, tv_title or tv_score id stops binding with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
  }

  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvTitle = null;
    target.tvScore = null;
  }
}
