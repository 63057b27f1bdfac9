/*
 * Binds the five text views of a signed-student row to the holder fields SignedStudentAdapter
 * fills, and nulls them on unbind. Each view is looked up as required, so a layout without one of
 * these ids fails at binding rather than later at setText.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SignedStudentAdapter$SignStudentViewHold$$ViewBinder<T extends SignedStudentAdapter.SignStudentViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view in source by id, then casts it to TextView. The quoted field
   * name is the label the library uses in its error for a missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_item, "field 'tvNameItem'");
    target.tvNameItem = (TextView) finder.castView(view, R.id.tv_name_item, "field 'tvNameItem'");
    view = finder.findRequiredView(source, R.id.tv_date_item, "field 'tvDateItem'");
    target.tvDateItem = (TextView) finder.castView(view, R.id.tv_date_item, "field 'tvDateItem'");
    view = finder.findRequiredView(source, R.id.tv_time_item, "field 'tvTimeItem'");
    target.tvTimeItem = (TextView) finder.castView(view, R.id.tv_time_item, "field 'tvTimeItem'");
    view = finder.findRequiredView(source, R.id.tv_integration_item, "field 'tvIntegrationItem'");
    target.tvIntegrationItem = (TextView) finder.castView(view, R.id.tv_integration_item, "field 'tvIntegrationItem'");
    view = finder.findRequiredView(source, R.id.tv_integration_sum_item, "field 'tvIntegrationSumItem'");
    target.tvIntegrationSumItem = (TextView) finder.castView(view, R.id.tv_integration_sum_item, "field 'tvIntegrationSumItem'");
  }

  /**
   * Only the five references are cleared. Text set on the views stays.
   */
  @Override public void unbind(T target) {
    target.tvNameItem = null;
    target.tvDateItem = null;
    target.tvTimeItem = null;
    target.tvIntegrationItem = null;
    target.tvIntegrationSumItem = null;
  }
}
