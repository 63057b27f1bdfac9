/*
 * Connects the five TextView fields of SMyTaskListAdapter's row holder to views found by id in the
 * row, and clears them again on unbind. The holder's constructor triggers bind through
 * ButterKnife.bind.
 */
package com.torvevel.tsp.adapter.student;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SMyTaskListAdapter$StudentSignListViewHold$$ViewBinder<T extends com.torvevel.tsp.adapter.student.SMyTaskListAdapter.StudentSignListViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row layout, naming the quoted field in
    // the message.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_remain_time, "field 'tvRemainTime'");
    target.tvRemainTime = finder.castView(view, R.id.tv_remain_time, "field 'tvRemainTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.tvRemainTime = null;
    target.mTvStatus = null;
  }
}
