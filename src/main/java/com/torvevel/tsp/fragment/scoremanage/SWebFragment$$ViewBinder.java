/*
 * Binds SWebFragment's score text, score row and WebView from its layout and nulls them on unbind.
 * The fragment triggers bind from onCreateView and unbind from onDestroyView.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SWebFragment$$ViewBinder<T extends com.torvevel.tsp.fragment.scoremanage.SWebFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_my_mark_score, "field 'mTvMyMarkScore'");
        target.mTvMyMarkScore = finder.castView(view, R.id.tv_my_mark_score, "field 'mTvMyMarkScore'");
        view = finder.findRequiredView(source, R.id.ll_mark_score, "field 'mLinerMarkScore'");
        // The field is a LinearLayout, so castView fails if ll_mark_score is any other view type.
        target.mLinerMarkScore = finder.castView(view, R.id.ll_mark_score, "field 'mLinerMarkScore'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mTvMyMarkScore = null;
        target.mLinerMarkScore = null;
        target.mWebView = null;
    }
}
