/*
 * Binds the status icon and the score, date and time text views of a personal sign row to
 * StudentSignListAdapter's holder, and nulls them on unbind.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class StudentSignListAdapter$StudentSignListViewHold$$ViewBinder<T extends StudentSignListAdapter.StudentSignListViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * ivSignStatus is cast to ImageView and the other three views to TextView. Each id is required,
   * so the row layout must hold all four with these types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sign_status, "field 'ivSignStatus'");
    target.ivSignStatus = (ImageView) finder.castView(view, R.id.iv_sign_status, "field 'ivSignStatus'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Nulls the four references. Images and text already set stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivSignStatus = null;
    target.tvScore = null;
    target.tvDate = null;
    target.tvTime = null;
  }
}
