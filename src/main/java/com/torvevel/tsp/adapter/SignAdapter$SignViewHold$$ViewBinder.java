/*
 * Connects the two text views of a sign row to the holder fields that SignAdapter fills, and
 * clears them again on unbind.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SignAdapter$SignViewHold$$ViewBinder<T extends SignAdapter.SignViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up a required view by id in source and casts it to TextView. The quoted field
   * text is the label the library reports if the view is missing or of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  /**
   * Nulls both references. Text already set on the views stays.
   */
  @Override public void unbind(T target) {
    target.mTvDate = null;
    target.mTvTime = null;
  }
}
