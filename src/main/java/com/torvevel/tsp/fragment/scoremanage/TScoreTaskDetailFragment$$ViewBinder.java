/*
 * Looks up each view that TScoreTaskDetailFragment declares with @Bind in the given source and
 * stores it, cast to the field's type, in the matching fragment field. unbind clears the same
 * eight fields. bind must run before any of those fields is read, and the ids and field names here
 * must stay in step with the fragment's annotations.
 */
package com.torvevel.tsp.fragment.scoremanage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;
import com.torvevel.tsp.widget.RoundPersonCountProgressBar;

public class TScoreTaskDetailFragment$$ViewBinder<T extends TScoreTaskDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description when an id is absent from the
   * source, so a layout that lacks one of these ids stops binding at that view. castView then
   * converts the view to the field's declared type, TextView or RoundPersonCountProgressBar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_task_finish_count, "field 'mTvTaskFinishCount'");
    target.mTvTaskFinishCount = finder.castView(view, R.id.tv_task_finish_count, "field 'mTvTaskFinishCount'");
    view = finder.findRequiredView(source, R.id.progress_task_finish, "field 'mProgressTaskFinish'");
    target.mProgressTaskFinish = finder.castView(view, R.id.progress_task_finish, "field 'mProgressTaskFinish'");
    view = finder.findRequiredView(source, R.id.tv_task_unfinish_count, "field 'mTvTaskUnfinishCount'");
    target.mTvTaskUnfinishCount = finder.castView(view, R.id.tv_task_unfinish_count, "field 'mTvTaskUnfinishCount'");
    view = finder.findRequiredView(source, R.id.progress_task_unfinish, "field 'mProgressTaskUnfinish'");
    target.mProgressTaskUnfinish = finder.castView(view, R.id.progress_task_unfinish, "field 'mProgressTaskUnfinish'");
    view = finder.findRequiredView(source, R.id.tv_mask_finish_count, "field 'mTvMaskFinishCount'");
    target.mTvMaskFinishCount = finder.castView(view, R.id.tv_mask_finish_count, "field 'mTvMaskFinishCount'");
    view = finder.findRequiredView(source, R.id.progress_mask_finish, "field 'mProgressMaskFinish'");
    target.mProgressMaskFinish = finder.castView(view, R.id.progress_mask_finish, "field 'mProgressMaskFinish'");
    view = finder.findRequiredView(source, R.id.tv_unfinish_count, "field 'mTvUnfinishCount'");
    target.mTvUnfinishCount = finder.castView(view, R.id.tv_unfinish_count, "field 'mTvUnfinishCount'");
    view = finder.findRequiredView(source, R.id.progress_mask_unfinish, "field 'mProgressMaskUnfinish'");
    target.mProgressMaskUnfinish = finder.castView(view, R.id.progress_mask_unfinish, "field 'mProgressMaskUnfinish'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no references to a view hierarchy that
   * has been destroyed.
   */
  @Override public void unbind(T target) {
    target.mTvTaskFinishCount = null;
    target.mProgressTaskFinish = null;
    target.mTvTaskUnfinishCount = null;
    target.mProgressTaskUnfinish = null;
    target.mTvMaskFinishCount = null;
    target.mProgressMaskFinish = null;
    target.mTvUnfinishCount = null;
    target.mProgressMaskUnfinish = null;
  }
}
