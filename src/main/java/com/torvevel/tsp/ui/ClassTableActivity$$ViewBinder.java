/*
 * Binds the class table screen's finish and change buttons, photo view and network state view to
 * its activity's fields. Both buttons and the network state view pass debounced clicks to the
 * activity's onClick, and unbind nulls all four fields again.
 */
package com.torvevel.tsp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

import uk.co.senab.photoview.PhotoView;

public class ClassTableActivity$$ViewBinder<T extends ClassTableActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing or mistyped btn_finish throws IllegalStateException at bind, with a message
        // naming both the field and onClick.
        view = finder.findRequiredView(source, R.id.btn_finish, "field 'mFinish' and method 'onClick'");
        target.mFinish = finder.castView(view, R.id.btn_finish, "field 'mFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_change, "field 'mChange' and method 'onClick'");
        target.mChange = finder.castView(view, R.id.btn_change, "field 'mChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        // mPhoto is only looked up and stored; no click handler is attached, so taps on it are
        // left to the view itself.
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'mPhoto'");
        target.mPhoto = finder.castView(view, R.id.iv_photo, "field 'mPhoto'");
        // The network state view shares the buttons' onClick, which receives the tapped view and
        // must distinguish it from the two buttons.
        view = finder.findRequiredView(source, R.id.state_network, "field 'mNetwork' and method 'onClick'");
        target.mNetwork = finder.castView(view, R.id.state_network, "field 'mNetwork'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mFinish = null;
        target.mChange = null;
        target.mPhoto = null;
        target.mNetwork = null;
    }
}
