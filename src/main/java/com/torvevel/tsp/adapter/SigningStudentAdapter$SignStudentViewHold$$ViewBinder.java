/*
 * Wires the portrait, name and check box of a signing row to the holder fields
 * SigningStudentAdapter uses, and clears them on unbind.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SigningStudentAdapter$SignStudentViewHold$$ViewBinder<T extends SigningStudentAdapter.SignStudentViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * The portrait is cast to CircleImageView and the sign box to CheckBox. Each lookup is required,
   * so the layout must contain all three ids with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = (CircleImageView) finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.cb_sign, "field 'cbSign'");
    target.cbSign = (CheckBox) finder.castView(view, R.id.cb_sign, "field 'cbSign'");
  }

  /**
   * Clears the three references only. A click listener set on cbSign is not removed here.
   */
  @Override public void unbind(T target) {
    target.ivPortrait = null;
    target.tvName = null;
    target.cbSign = null;
  }
}
