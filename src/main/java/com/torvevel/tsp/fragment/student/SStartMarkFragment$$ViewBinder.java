/*
 * Connects the views of SStartMarkFragment to its layout and releases them again. bind looks up
 * ten views by resource id in the given source and stores each one in the matching field of the
 * target, casting it where the field has a narrower type than View. unbind sets the same ten
 * fields back to null. bind must run after the layout is inflated, and unbind pairs with it when
 * that view is torn down.
 */
package com.torvevel.tsp.fragment.student;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SStartMarkFragment$$ViewBinder<T extends SStartMarkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent from the source,
        // and the quoted field text is what its error message names.
        view = (View) finder.findRequiredView(source, R.id.tv_praxis_type, "field 'mTvPraxisType'");
        target.mTvPraxisType = finder.castView(view, R.id.tv_praxis_type, "field 'mTvPraxisType'");
        view = (View) finder.findRequiredView(source, R.id.iv_score_tip, "field 'mIvScoreTip'");
        target.mIvScoreTip = finder.castView(view, R.id.iv_score_tip, "field 'mIvScoreTip'");
        view = (View) finder.findRequiredView(source, R.id.line_create_task, "field 'mLineCreateTask'");
        // mLineCreateTask is declared as a plain View, so it needs no castView step.
        target.mLineCreateTask = view;
        view = (View) finder.findRequiredView(source, R.id.iv_portrait_1, "field 'mIvPortrait1'");
        target.mIvPortrait1 = finder.castView(view, R.id.iv_portrait_1, "field 'mIvPortrait1'");
        view = (View) finder.findRequiredView(source, R.id.iv_portrait_2, "field 'mIvPortrait2'");
        target.mIvPortrait2 = finder.castView(view, R.id.iv_portrait_2, "field 'mIvPortrait2'");
        view = (View) finder.findRequiredView(source, R.id.iv_portrait_3, "field 'mIvPortrait3'");
        target.mIvPortrait3 = finder.castView(view, R.id.iv_portrait_3, "field 'mIvPortrait3'");
        view = (View) finder.findRequiredView(source, R.id.layout_tab, "field 'mLayoutTab'");
        target.mLayoutTab = finder.castView(view, R.id.layout_tab, "field 'mLayoutTab'");
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment'");
        target.mRlComment = finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
        view = (View) finder.findRequiredView(source, R.id.webview_title, "field 'mWebviewTitle'");
        target.mWebviewTitle = finder.castView(view, R.id.webview_title, "field 'mWebviewTitle'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind filled is cleared here, so the old view tree is not held by a
        // fragment instance that outlives it.
        target.mTvPraxisType = null;
        target.mIvScoreTip = null;
        target.mLineCreateTask = null;
        target.mIvPortrait1 = null;
        target.mIvPortrait2 = null;
        target.mIvPortrait3 = null;
        target.mLayoutTab = null;
        target.mViewPager = null;
        target.mRlComment = null;
        target.mWebviewTitle = null;
    }
}
