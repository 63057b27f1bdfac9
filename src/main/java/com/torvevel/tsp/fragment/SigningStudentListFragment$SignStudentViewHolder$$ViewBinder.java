/*
 * Looks up the three count TextViews of SigningStudentListFragment.SignStudentViewHolder by
 * resource id and assigns them to its fields; unbind clears them again.
 */
package com.torvevel.tsp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvevel.tsp.R;

public class SigningStudentListFragment$SignStudentViewHolder$$ViewBinder<T extends SigningStudentListFragment.SignStudentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is not in the header
        // layout, so tv_total, tv_actual and tv_lack must all be present.
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.tv_actual, "field 'tvActual'");
        target.tvActual = finder.castView(view, R.id.tv_actual, "field 'tvActual'");
        view = finder.findRequiredView(source, R.id.tv_lack, "field 'tvLack'");
        target.tvLack = finder.castView(view, R.id.tv_lack, "field 'tvLack'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the holder's references to the header views.
        target.tvTotal = null;
        target.tvActual = null;
        target.tvLack = null;
    }
}
