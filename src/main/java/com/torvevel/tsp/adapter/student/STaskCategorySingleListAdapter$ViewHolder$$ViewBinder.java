/*
 * Connects the rank, title and status text views of a single-task row to the holder's fields in
 * bind, and clears those fields again in unbind.
 */
package com.torvevel.tsp.adapter.student;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class STaskCategorySingleListAdapter$ViewHolder$$ViewBinder<T extends STaskCategorySingleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so a row layout missing tv_rank, tv_title or tv_status fails during
    // binding with the named field.
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override public void unbind(T target) {
    target.tvRank = null;
    target.tvTitle = null;
    target.tvStatus = null;
  }
}
