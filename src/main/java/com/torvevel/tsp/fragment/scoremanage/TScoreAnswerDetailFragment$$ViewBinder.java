/*
 * Fills the four view fields of a TScoreAnswerDetailFragment from its inflated layout, and clears
 * them again later. bind looks up each view by id in source. findRequiredView throws if the id is
 * absent, and the quoted field name goes into that error. castView then converts the view to the
 * field's type. unbind sets the same four fields to null, so the fragment keeps no view references
 * once its view is gone.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;
import com.torvevel.tsp.widget.RoundPersonCountProgressBar;

public class TScoreAnswerDetailFragment$$ViewBinder<T extends com.torvevel.tsp.fragment.scoremanage.TScoreAnswerDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_finish_count, "field 'mTvFinishCount'");
    target.mTvFinishCount = finder.castView(view, R.id.tv_finish_count, "field 'mTvFinishCount'");
    view = finder.findRequiredView(source, R.id.progress_finish, "field 'mProgressFinish'");
    target.mProgressFinish = finder.castView(view, R.id.progress_finish, "field 'mProgressFinish'");
    view = finder.findRequiredView(source, R.id.tv_unfinish_count, "field 'mTvUnfinishCount'");
    target.mTvUnfinishCount = finder.castView(view, R.id.tv_unfinish_count, "field 'mTvUnfinishCount'");
    view = finder.findRequiredView(source, R.id.progress_unfinish, "field 'mProgressUnfinish'");
    target.mProgressUnfinish = finder.castView(view, R.id.progress_unfinish, "field 'mProgressUnfinish'");
  }

  @Override public void unbind(T target) {
    target.mTvFinishCount = null;
    target.mProgressFinish = null;
    target.mTvUnfinishCount = null;
    target.mProgressUnfinish = null;
  }
}
