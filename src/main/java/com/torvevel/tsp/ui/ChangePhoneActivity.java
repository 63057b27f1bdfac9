/*
 * Rebinds the account to a new phone number in two server calls. Every click first requires an
 * 11-character number, then either asks SmsButton to send a code or, on commit, checks the entered
 * code with check_verify. Only a 200 result from that check triggers update_mobile, which sends
 * the login token, uid, new number and the same code. Success opens the login screen and closes
 * this one. mPhone and code are fields so the nested callbacks can read them.
 */
package com.torvevel.tsp.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppConfig;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.R;
import com.torvevel.tsp.bean.SmsCode;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.util.StringUtils;
import com.torvevel.tsp.util.UIHelper;
import com.torvevel.tsp.widget.SmsButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 换绑手机：新手机号的验证码校验通过后更新手机号，再重新登录
 */
public class ChangePhoneActivity extends BaseActivity {

    Toolbar mToolBar;
    EditText mEtUserName;
    EditText mEtSmsCode;
    SmsButton mBtSms;

    /**
     * Reassigned on every click before the switch and read again by the second request.
     */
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
        // Applies to both buttons, so even sending a code needs a valid-length number; trim only
        // strips the ends, so "138 0000 0000" is 13 characters and fails, while "13800000000"
        // passes.
        if (mPhone.length() != 11) {
            AppContext.showToast("请输入正确的手机号");
            return;
        }
        switch (v.getId()) {
            case R.id.bt_sms:
                // Sending is delegated to SmsButton with the change-phone type.
                mBtSms.send(mPhone, SmsButton.TYPE_CHANGE_PHONE);
                break;
            case R.id.bt_commit:
                code = mEtSmsCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    AppContext.showToast("请输入验证码");
                    break;
                }
                // First step: check the code against the new number before anything is updated.
                OkHttpUtils.post().url(AppConfig.API_URL + "Member/check_verify")
                        .addParams("mobile", mPhone)
                        .addParams("verify", code)
                        .build().execute(new Callback<ResultBean<SmsCode>>() {
                    @Override
                    public ResultBean<SmsCode> parseNetworkResponse(Response response, int id) throws Exception {
                        // The TypeToken keeps the full generic type so Gson can build the nested
                        // SmsCode data.
                        Type type = new TypeToken<ResultBean<SmsCode>>() {}.getType();
                        Gson gson = AppContext.createGson();
                        String body = response.body().string();

                        return gson.fromJson(body, type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppContext.showToast("换绑失败");
                    }

                    @Override
                    public void onResponse(ResultBean<SmsCode> response, int id) {
                        // Success here is judged by code 200 directly, while the second call uses
                        // isSuccess; a null response also falls into the wrong-code branch.
                        if (response != null && response.getCode() == 200) {
                            Map<String,String> hashMap = new HashMap<>();

                            hashMap.put("token", AppContext.getInstance().getLoginToken());
                            hashMap.put("uid", AppContext.getInstance().getLoginUid());
                            hashMap.put("newmobile", mPhone);
                            hashMap.put("verify", code);
                            // The map keys are the form field names; the verified code is sent
                            // again with the token and uid.
                            OkHttpUtils.post().url("https://api.classroom.example/Api/Member/update_mobile").params(hashMap).build().execute(new Callback<ResultBean<User>>() {
                                @Override
                                public ResultBean<User> parseNetworkResponse(Response response, int id) throws Exception {
                                    Type type = new TypeToken<ResultBean<User>>() {}.getType();
                                    Gson gson = AppContext.createGson();
                                    String body = response.body().string();

                                    return gson.fromJson(body, type);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    AppContext.showToast("换绑失败");

                                }

                                @Override
                                public void onResponse(ResultBean<User> response, int id) {
                                    // A failed response shows the server's message; a null
                                    // response shows nothing.
                                    if (response != null && response.isSuccess()) {
                                        AppContext.showToast("换绑成功");
                                        // The user is sent to log in again after the number
                                        // changes.
                                        UIHelper.showLoginActivity(ChangePhoneActivity.this);
                                        finish();
                                    } else if (response != null) {
                                        AppContext.showToast(response.getMsg());
                                    }

                                }
                            });
                        } else {
                            // Any non-200 or null verify result is reported as a wrong code.
                            Toast.makeText(ChangePhoneActivity.this, "验证码错误，请重新输入！", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                break;
            default:
                break;
        }
    }
}
