/*
 * Fills the four @Bind fields of SMarkScoreActivity. bind finds the toolbar, portrait, name and
 * total button in source by id, stops on any id that is missing, and casts each view to its
 * field's type. unbind sets all four fields back to null.
 */
package com.torvevel.tsp.ui.scoremanage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.qiujuer.genius.ui.widget.Button;

public class SMarkScoreActivity$$ViewBinder<T extends SMarkScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.<CircleImageView>castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.<TextView>castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.bt_total, "field 'mBtTotal'");
    // The cast targets the Genius UI Button imported above, so it fails if the layout holds a
    // different Button class under bt_total.
    target.mBtTotal = finder.<Button>castView(view, R.id.bt_total, "field 'mBtTotal'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mBtTotal = null;
  }
}
