/*
 * Binds a student sign-in row's status image and its score, date and time texts to the holder's
 * fields, and unbind clears all four. Each lookup is required and cast to the field's declared
 * type. A layout that lacks one of these ids, or uses another view type, therefore fails during
 * bind rather than leaving a field null.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TStudentSignListAdapter$StudentSignListViewHold$$ViewBinder<T extends TStudentSignListAdapter.StudentSignListViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_sign_status, "field 'ivSignStatus'");
    target.ivSignStatus = (ImageView) finder.castView(view, R.id.iv_sign_status, "field 'ivSignStatus'");
    view = (View) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Clearing the references lets the holder be kept without holding on to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivSignStatus = null;
    target.tvScore = null;
    target.tvDate = null;
    target.tvTime = null;
  }
}
