/*
 * Binds the view with id webview into TResourceDetailActivity's mWebView and sets that field back
 * to null on unbind.
 */
package com.torvevel.tsp.ui.cresource;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TResourceDetailActivity$$ViewBinder<T extends com.torvevel.tsp.ui.cresource.TResourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with this field description if the layout has no view with the webview id.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
