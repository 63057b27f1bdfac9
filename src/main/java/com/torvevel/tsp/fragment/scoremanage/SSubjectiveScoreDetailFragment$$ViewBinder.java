/*
 * Connects the subjective score detail fragment's annotated view fields to views in its inflated
 * layout, and clears them again. bind looks up each id in the source and casts it where the field
 * type needs it, and unbind nulls the same six fields. ButterKnife.bind and ButterKnife.unbind in
 * the fragment call these two methods.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SSubjectiveScoreDetailFragment$$ViewBinder<T extends com.torvevel.tsp.fragment.scoremanage.SSubjectiveScoreDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the layout, so a renamed or removed id
        // fails binding at once instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_praxis_type, "field 'mTvPraxisType'");
        target.mTvPraxisType = finder.castView(view, R.id.tv_praxis_type, "field 'mTvPraxisType'");
        view = finder.findRequiredView(source, R.id.iv_score_tip, "field 'mIvScoreTip'");
        target.mIvScoreTip = finder.castView(view, R.id.iv_score_tip, "field 'mIvScoreTip'");
        view = finder.findRequiredView(source, R.id.line_create_task, "field 'mLineCreateTask'");
        // The field is declared as a plain View, so no cast is needed.
        target.mLineCreateTask = view;
        view = finder.findRequiredView(source, R.id.layout_tab, "field 'mLayoutTab'");
        target.mLayoutTab = finder.castView(view, R.id.layout_tab, "field 'mLayoutTab'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the references to the destroyed view hierarchy while the
        // fragment instance itself may live on.
        target.mTvPraxisType = null;
        target.mIvScoreTip = null;
        target.mLineCreateTask = null;
        target.mLayoutTab = null;
        target.mViewPager = null;
        target.mWebView = null;
    }
}
