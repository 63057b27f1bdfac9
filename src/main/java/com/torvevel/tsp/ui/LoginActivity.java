package com.torvevel.tsp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.callback.ResultCallback;
import com.torvevel.tsp.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 登录页（启动页）：已登录的用户直接进入主界面
 */
public class LoginActivity extends BaseActivity {

    AppCompatEditText mEtUserName;
    AppCompatEditText mEtPassWord;
    TextView mBtRegister;
    TextView mBtForgetPwd;
    Button mBtCommit;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (AppContext.getInstance().isLogin()) {
            MainActivity.show(this);
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.login);
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.bt_forget_pwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
            case R.id.bt_commit:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        String mobile = mEtUserName.getText().toString().trim();
        String password = mEtPassWord.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            AppContext.showToast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            AppContext.showToast("请输入密码");
            return;
        }
        mBtCommit.setEnabled(false);
        OkHttpUtils.post().url(AppConfig.API_URL + "Member/login")
                .addParams("mobile", mobile)
                .addParams("password", password)
                .build().execute(new ResultCallback<User>() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                mBtCommit.setEnabled(true);
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(ResultBean<User> response, int id) {
                mBtCommit.setEnabled(true);
                if (response != null && response.isSuccess()) {
                    AppContext.getInstance().saveUserInfo(response.getData());
                    MainActivity.show(LoginActivity.this);
                    finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }
}
