/*
 * Finds the rank and name text views of a resource-chapter grid cell and assigns them to the
 * holder, and unbind clears both. Both lookups are required, so the inflated layout must contain
 * tv_rank and tv_name as TextViews.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TResouceAdapter$ViewHolder$$ViewBinder<T extends TResouceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvRank = null;
    target.tvName = null;
  }
}
