/*
 * Looks up the number, date and time text views of an answered-request row and stores them in the
 * holder's fields, and unbind clears them. Each lookup is required and cast to TextView, so the
 * row layout must keep those ids and view types.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TAnsweredAdapter$SignStudentViewHold$$ViewBinder<T extends TAnsweredAdapter.SignStudentViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Nulls each field so the holder no longer holds references to the row's views once unbound.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvDate = null;
    target.tvTime = null;
  }
}
