/*
 * Wires a PersonalScoreAdapter.ViewHolder to its row views. bind finds each required view by id in
 * the source and casts it into the matching holder field. unbind nulls the same five fields so the
 * holder no longer refers to the views.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalScoreAdapter$ViewHolder$$ViewBinder<T extends PersonalScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised when the id is absent from the layout, so
    // a mismatch fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_sign_score, "field 'tvSignScore'");
    target.tvSignScore = finder.castView(view, R.id.tv_sign_score, "field 'tvSignScore'");
    view = finder.findRequiredView(source, R.id.tv_answer_score, "field 'tvAnswerScore'");
    target.tvAnswerScore = finder.castView(view, R.id.tv_answer_score, "field 'tvAnswerScore'");
    view = finder.findRequiredView(source, R.id.tv_task_score, "field 'tvTaskScore'");
    target.tvTaskScore = finder.castView(view, R.id.tv_task_score, "field 'tvTaskScore'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivPortrait = null;
    target.tvSignScore = null;
    target.tvAnswerScore = null;
    target.tvTaskScore = null;
    target.tvName = null;
  }
}
