/*
 * Binds the fragment's three view fields to views looked up by id in the source and clears them
 * again on unbind. Each lookup is required, so a layout missing any of these ids fails at bind
 * time. The type label and the web view are cast to their field types.
 */
package com.torvevel.tsp.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TObjectiveSubjectDetailFragment$$ViewBinder<T extends TObjectiveSubjectDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    target.mTvPraxisType = finder.castView(view, R.id.tv_praxis_type, "field 'mTvPraxisType'");
    view = finder.findRequiredView(source, R.id.line_create_task, "field 'mLineCreateTask'");
    target.mLineCreateTask = view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mTvPraxisType = null;
    target.mLineCreateTask = null;
    target.mWebView = null;
  }
}
