package com.torvevel.tsp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.geetest.android.sdk.Geetest;
import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.widget.SmsButton;
import com.zhy.http.okhttp.OkHttpUtils;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 注册：手机号、短信验证码（先过极验验证）、密码、身份与用户协议
 */
public class RegisterActivity extends BaseActivity {

    AppCompatEditText mEtUserName;
    AppCompatEditText mEtSmsCode;
    SmsButton mBtSms;
    AppCompatEditText mEtPassWord;
    CheckBox mCbAgreement;
    RadioButton mRbTeacher;
    RadioButton mRbStudent;
    RadioGroup mRgIdentify;
    Toolbar mToolBar;
    TextView tvAgreement;
    Button btCommit;

    Geetest captcha;
    GtAppDlgTask mGtAppDlgTask;
    GtAppValidateTask mGtAppValidateTask;
    ProgressDialog progressDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.register));
        captcha = new Geetest(AppConfig.API_URL + "Member/captcha", AppConfig.API_URL + "Member/captcha_validate");
        captcha.setGeetestListener(new Geetest.GeetestListener() {
            /**
             * Geetest callback for a content read timeout. It cancels the pending dialog task and hides
             * the progress dialog (dismiss may be called from any thread).
             */
            @Override
            public void readContentTimeout() {
                mGtAppDlgTask.cancel(true);
                progressDialog.dismiss();
            }

            /**
             * Dismisses only when the dialog is showing, so a repeated callback does nothing.
             */
            @Override
            public void receiveInvalidParameters() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            /**
             * Cancels only the validation task. The progress dialog is left as it is.
             */
            @Override
            public void submitPostDataTimeout() {
                mGtAppValidateTask.cancel(true);
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在验证…");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sms:
                if (getMobile().length() != 11) {
                    AppContext.showToast("请输入正确的手机号");
                    break;
                }
                progressDialog.show();
                mGtAppDlgTask = new GtAppDlgTask();
                mGtAppDlgTask.execute();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.bt_commit:
                register();
                break;
            default:
                break;
        }
    }

    private String getMobile() {
        return mEtUserName.getText().toString().trim();
    }

    private void register() {
        String code = mEtSmsCode.getText().toString().trim();
        String password = mEtPassWord.getText().toString();
        if (getMobile().length() != 11) {
            AppContext.showToast("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            AppContext.showToast("请输入验证码");
            return;
        }
        if (password.length() < 6) {
            AppContext.showToast("密码不能少于6位");
            return;
        }
        if (!mCbAgreement.isChecked()) {
            AppContext.showToast("请阅读并同意用户协议");
            return;
        }
        int role = mRgIdentify.getCheckedRadioButtonId() == R.id.rb_teacher ? User.ROLE_TEACHER : User.ROLE_STUDENT;
        OkHttpUtils.post().url(AppConfig.API_URL + "Member/register")
                .addParams("mobile", getMobile())
                .addParams("verify", code)
                .addParams("password", password)
                .addParams("role", String.valueOf(role))
                .build().execute(new ResultCallback<User>() {
            @Override
            public void onResponse(ResultBean<User> response, int id) {
                if (response != null && response.isSuccess()) {
                    AppContext.showToast("注册成功，请登录");
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 打开极验验证
     */
    class GtAppDlgTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            return captcha.checkServer();
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (ok) {
                mGtAppValidateTask = new GtAppValidateTask();
                mGtAppValidateTask.execute();
            } else {
                progressDialog.dismiss();
                AppContext.showToast("验证服务不可用，请稍后重试");
            }
        }
    }

    /**
     * 提交极验结果，通过后发送短信验证码
     */
    class GtAppValidateTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            return captcha.submitPostData(getMobile());
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            progressDialog.dismiss();
            if (ok) {
                mBtSms.send(getMobile(), SmsButton.TYPE_REGISTER);
            } else {
                AppContext.showToast("验证失败，请重试");
            }
        }
    }
}
