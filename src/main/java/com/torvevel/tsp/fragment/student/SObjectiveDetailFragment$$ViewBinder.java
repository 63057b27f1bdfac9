/*
 * Binds the four view fields of SObjectiveDetailFragment to their layout views through ButterKnife
 * and clears them again. bind looks up each id as a required view and casts it to the field type,
 * and unbind sets every field to null so the fragment keeps no views after its view is destroyed.
 */
package com.torvevel.tsp.fragment.student;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SObjectiveDetailFragment$$ViewBinder<T extends com.torvevel.tsp.fragment.student.SObjectiveDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field name when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    target.mTvPraxisType = finder.castView(view, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    view = finder.findRequiredView(source, R.id.line_create_task, "field 'mLineCreateTask'");
    // mLineCreateTask is a plain View, so it is assigned without a cast.
    target.mLineCreateTask = view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvPraxisType = null;
    target.mLineCreateTask = null;
    target.mWebView = null;
  }
}
