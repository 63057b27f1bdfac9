package com.torvevel.tsp.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.widget.SmsButton;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 换绑手机：新手机号的验证码校验通过后更新手机号（ChangePhoneActivity$2），再重新登录
 */
public class ChangePhoneActivity extends BaseActivity {

    Toolbar mToolBar;
    EditText mEtUserName;
    EditText mEtSmsCode;
    SmsButton mBtSms;

    String mPhone;
    String code;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolBar(mToolBar, getString(R.string.change_phone));
    }

    @Override
    public void onClick(View v) {
        mPhone = mEtUserName.getText().toString().trim();
        if (mPhone.length() != 11) {
            AppContext.showToast("请输入正确的手机号");
            return;
        }
        switch (v.getId()) {
            case R.id.bt_sms:
                mBtSms.send(mPhone, SmsButton.TYPE_CHANGE_PHONE);
                break;
            case R.id.bt_commit:
                code = mEtSmsCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    AppContext.showToast("请输入验证码");
                    break;
                }
                OkHttpUtils.post().url(AppConfig.API_URL + "Member/check_verify")
                        .addParams("mobile", mPhone)
                        .addParams("verify", code)
                        .build().execute(new ChangePhoneActivity$2(this));
                break;
            default:
                break;
        }
    }
}
