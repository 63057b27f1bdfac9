/*
 * Binds the password recovery form to its activity. The form has username, SMS code, new password
 * and confirm password fields, an SMS button and a toolbar. The SMS button and the commit button
 * both forward debounced clicks to the activity's onClick, and unbind clears the six stored
 * fields.
 */
package com.torvevel.tsp.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;
import com.torvevel.tsp.widget.SmsButton;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUserName'");
        target.mEtUserName = finder.castView(view, R.id.et_username, "field 'mEtUserName'");
        view = finder.findRequiredView(source, R.id.et_smscode, "field 'mEtSmsCode'");
        target.mEtSmsCode = finder.castView(view, R.id.et_smscode, "field 'mEtSmsCode'");
        // The SMS button is both stored in mBtSms and wired to onClick, so the activity holds a
        // reference to it besides receiving its taps.
        view = finder.findRequiredView(source, R.id.bt_sms, "field 'mBtSms' and method 'onClick'");
        target.mBtSms = finder.castView(view, R.id.bt_sms, "field 'mBtSms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassWord'");
        target.mEtPassWord = finder.castView(view, R.id.et_password, "field 'mEtPassWord'");
        view = finder.findRequiredView(source, R.id.et_ok_password, "field 'mEtOkPassWord'");
        target.mEtOkPassWord = finder.castView(view, R.id.et_ok_password, "field 'mEtOkPassWord'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        // bt_commit has no field, only a click handler. The activity reaches it only through the
        // view passed to onClick, and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the six stored fields are nulled; the toolbar and the input fields lose their activity
     * references, while the listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.mEtUserName = null;
        target.mEtSmsCode = null;
        target.mBtSms = null;
        target.mEtPassWord = null;
        target.mEtOkPassWord = null;
        target.mToolBar = null;
    }
}
