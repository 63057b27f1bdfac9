/*
 * Binds SSubAnswerFragment's image and progress bar fields to views found by id in an inflated
 * layout, and clears them on unbind.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SSubAnswerFragment$$ViewBinder<T extends com.torvevel.tsp.fragment.scoremanage.SSubAnswerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes the required lookup fail, with the field name as its description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'mimageView'");
    target.mimageView = finder.castView(view, R.id.iv_sub, "field 'mimageView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_loading, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding views after unbinding.
    target.mimageView = null;
    target.progressBar = null;
  }
}
