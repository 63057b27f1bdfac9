/*
 * Attaches the toolbar, portrait, name, tab layout and view pager of TScoreDetailActivity by id,
 * casting each to its field's type, and sets all five fields back to null on unbind.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.view.View;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class TScoreDetailActivity$$ViewBinder<T extends TScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // The tab layout and pager are looked up like the header views; if either id is missing, bind
    // throws, so the layout must hold both.
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.layout_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
