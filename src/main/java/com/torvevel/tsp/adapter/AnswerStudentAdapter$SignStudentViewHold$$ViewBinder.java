/*
 * Binds the student row holder's portrait and name fields to the views with those ids, failing
 * with the quoted field name if a view is missing, and clears both fields on unbind.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerStudentAdapter$SignStudentViewHold$$ViewBinder<T extends AnswerStudentAdapter.SignStudentViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = (CircleImageView) finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.ivPortrait = null;
    target.tvName = null;
  }
}
