/*
 * Connects a StudentSignListViewHold to its row layout. bind finds the status icon, score, date
 * and time views by id and assigns them to the holder. unbind clears all four fields.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SAnsweredListAdapter$StudentSignListViewHold$$ViewBinder<T extends SAnsweredListAdapter.StudentSignListViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing, so a layout mismatch
    // shows up at bind time.
    view = finder.findRequiredView(source, R.id.iv_sign_status, "field 'ivSignStatus'");
    target.ivSignStatus = finder.castView(view, R.id.iv_sign_status, "field 'ivSignStatus'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.ivSignStatus = null;
    target.tvScore = null;
    target.tvDate = null;
    target.tvTime = null;
  }
}
