/*
 * Binds the login screen's username and password edit texts and its register, forgot-password and
 * commit buttons to the activity. Each of the three buttons is stored and wired to the activity's
 * single onClick through a debounced listener, and unbind nulls all five fields.
 */
package com.torvevel.tsp.ui;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;

import net.qiujuer.genius.ui.widget.Button;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // et_username and et_password share ids with the password recovery screen. Each binder
        // searches only its own source, so the same ids do not collide.
        view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUserName'");
        target.mEtUserName = finder.castView(view, R.id.et_username, "field 'mEtUserName'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassWord'");
        target.mEtPassWord = finder.castView(view, R.id.et_password, "field 'mEtPassWord'");
        // The three buttons share one debounce flag, so tapping register and commit in the same
        // instant yields only one onClick call.
        view = finder.findRequiredView(source, R.id.bt_register, "field 'mBtRegister' and method 'onClick'");
        target.mBtRegister = finder.castView(view, R.id.bt_register, "field 'mBtRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_forget_pwd, "field 'mBtForgetPwd' and method 'onClick'");
        target.mBtForgetPwd = finder.castView(view, R.id.bt_forget_pwd, "field 'mBtForgetPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClick'");
        target.mBtCommit = finder.castView(view, R.id.bt_commit, "field 'mBtCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mEtUserName = null;
        target.mEtPassWord = null;
        target.mBtRegister = null;
        target.mBtForgetPwd = null;
        target.mBtCommit = null;
    }
}
