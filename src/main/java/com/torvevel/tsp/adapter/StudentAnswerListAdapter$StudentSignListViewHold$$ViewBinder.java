/*
 * Binds the rank, score, date and time views of an answer row to the holder fields
 * StudentAnswerListAdapter fills, and nulls them on unbind.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class StudentAnswerListAdapter$StudentSignListViewHold$$ViewBinder<T extends StudentAnswerListAdapter.StudentSignListViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found by id and cast to TextView. The field names here, mTvRank with its
   * prefix and the other three without, must match the holder's fields exactly, because each one
   * is assigned directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'");
    target.mTvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'mTvRank'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Clears the four references only.
   */
  @Override public void unbind(T target) {
    target.mTvRank = null;
    target.tvScore = null;
    target.tvDate = null;
    target.tvTime = null;
  }
}
