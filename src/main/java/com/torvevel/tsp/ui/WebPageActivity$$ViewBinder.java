/*
 * Connects the web page activity's mWebView field to the webview layout view, failing if that id
 * is missing.
 */
package com.torvevel.tsp.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class WebPageActivity$$ViewBinder<T extends WebPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  /**
   * Clears the single field set in bind.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
