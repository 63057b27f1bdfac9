/*
 * Connects the RegisterActivity's form widgets and toolbar to its fields through ButterKnife and
 * sends clicks from three views to the activity's single onClick. bind resolves each id in turn
 * and casts it to the field type, for example the SMS button to SmsButton and the commit button to
 * the library Button. Any missing or mistyped view stops binding with an error that names the
 * field. unbind is given the same activity afterwards and nulls all eleven fields.
 */
package com.torvevel.tsp.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvevel.tsp.R;
import com.torvevel.tsp.widget.SmsButton;

import net.qiujuer.genius.ui.widget.Button;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_username, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_smscode, "field 'mEtSmsCode'");
    target.mEtSmsCode = finder.castView(view, R.id.et_smscode, "field 'mEtSmsCode'");
    // The SMS button is stored in a field and also given a debounced listener, so a quick double
    // tap reaches onClick only once.
    view = finder.findRequiredView(source, R.id.bt_sms, "field 'mBtSms' and method 'onClick'");
    target.mBtSms = finder.castView(view, R.id.bt_sms, "field 'mBtSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassWord'");
    target.mEtPassWord = finder.castView(view, R.id.et_password, "field 'mEtPassWord'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'mCbAgreement'");
    target.mCbAgreement = finder.castView(view, R.id.cb_agreement, "field 'mCbAgreement'");
    // The two radio buttons and their group are bound separately, so the activity can read either
    // the group or a single button; all three ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.rb_teacher, "field 'mRbTeacher'");
    target.mRbTeacher = finder.castView(view, R.id.rb_teacher, "field 'mRbTeacher'");
    view = finder.findRequiredView(source, R.id.rb_student, "field 'mRbStudent'");
    target.mRbStudent = finder.castView(view, R.id.rb_student, "field 'mRbStudent'");
    view = finder.findRequiredView(source, R.id.rg_identify, "field 'mRgIdentify'");
    target.mRgIdentify = finder.castView(view, R.id.rg_identify, "field 'mRgIdentify'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button shares one onClick with the SMS button and the agreement text, and the
    // clicked view passed as p0 is what tells them apart.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtUserName = null;
    target.mEtSmsCode = null;
    target.mBtSms = null;
    target.mEtPassWord = null;
    target.mCbAgreement = null;
    target.mRbTeacher = null;
    target.mRbStudent = null;
    target.mRgIdentify = null;
    target.mToolBar = null;
    target.tvAgreement = null;
    target.btCommit = null;
  }
}
