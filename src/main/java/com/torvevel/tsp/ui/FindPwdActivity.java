package com.torvevel.tsp.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.widget.SmsButton;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 找回密码：短信验证码验证后设置新密码
 */
public class FindPwdActivity extends BaseActivity {

    AppCompatEditText mEtUserName;
    AppCompatEditText mEtSmsCode;
    SmsButton mBtSms;
    AppCompatEditText mEtPassWord;
    AppCompatEditText mEtOkPassWord;
    Toolbar mToolBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.find_pwd));
    }

    @Override
    public void onClick(View v) {
        String mobile = mEtUserName.getText().toString().trim();
        if (mobile.length() != 11) {
            AppContext.showToast("请输入正确的手机号");
            return;
        }
        switch (v.getId()) {
            case R.id.bt_sms:
                mBtSms.send(mobile, SmsButton.TYPE_FIND_PWD);
                break;
            case R.id.bt_commit:
                commit(mobile);
                break;
            default:
                break;
        }
    }

    private void commit(String mobile) {
        String code = mEtSmsCode.getText().toString().trim();
        String password = mEtPassWord.getText().toString();
        if (StringUtils.isEmpty(code)) {
            AppContext.showToast("请输入验证码");
            return;
        }
        if (password.length() < 6) {
            AppContext.showToast("密码不能少于6位");
            return;
        }
        if (!password.equals(mEtOkPassWord.getText().toString())) {
            AppContext.showToast("两次输入的密码不一致");
            return;
        }
        OkHttpUtils.post().url(AppConfig.API_URL + "Member/find_pwd")
                .addParams("mobile", mobile)
                .addParams("verify", code)
                .addParams("password", password)
                .build().execute(new ResultCallback<Object>() {
            @Override
            public void onResponse(ResultBean<Object> response, int id) {
                if (response != null && response.isSuccess()) {
                    AppContext.showToast("密码重置成功，请登录");
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }
}
