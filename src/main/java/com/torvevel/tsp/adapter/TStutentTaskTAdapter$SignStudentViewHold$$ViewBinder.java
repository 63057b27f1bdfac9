/*
 * Attaches a student cell's round portrait and name text to the holder, and unbind nulls both. The
 * portrait view is cast to CircleImageView, so iv_portrait in the layout must be that type or
 * binding fails.
 */
package com.torvevel.tsp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TStutentTaskTAdapter$SignStudentViewHold$$ViewBinder<T extends TStutentTaskTAdapter.SignStudentViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = (CircleImageView) finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivPortrait = null;
    target.tvName = null;
  }
}
