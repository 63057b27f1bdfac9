/*
 * Binds the fragment's mimageView to the view with id iv_sub; findRequiredView fails when that id
 * is absent from the layout. unbind clears the field so the fragment holds no view after
 * unbinding.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SMakeScoreAnswerFragment$$ViewBinder<T extends com.torvevel.tsp.fragment.scoremanage.SMakeScoreAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'mimageView'");
    target.mimageView = finder.castView(view, R.id.iv_sub, "field 'mimageView'");
  }

  @Override
  public void unbind(T target) {
    target.mimageView = null;
  }
}
