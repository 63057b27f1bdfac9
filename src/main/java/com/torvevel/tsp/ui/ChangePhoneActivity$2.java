package com.torvevel.tsp.ui;

import android.widget.Toast;

import com.google.gson.Gson;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.bean.SmsCode;
import com.torvevel.tsp.bean.base.ResultBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

class ChangePhoneActivity$2 extends Callback<ResultBean<SmsCode>> {
    final ChangePhoneActivity activity;

    ChangePhoneActivity$2(ChangePhoneActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public ResultBean<SmsCode> parseNetworkResponse(Response response, int id) throws Exception {
        Type type = (new ChangePhoneActivity$2$1(this)).getType();
        Gson localGson = AppContext.createGson();
        String local$StringRef = response.body().string();

        return localGson.fromJson(local$StringRef, type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppContext.showToast("换绑失败");
    }

    @Override
    public void onResponse(ResultBean<SmsCode> response, int id) {
        if (response != null && response.getCode() == 200) {
            Map<String,String> hashMap = new HashMap<>();

            hashMap.put("token", AppContext.getInstance().getLoginToken());
            hashMap.put("uid", AppContext.getInstance().getLoginUid());
            hashMap.put("newmobile", activity.mPhone);
            hashMap.put("verify", activity.code);
            OkHttpUtils.post().url("https://api.classroom.example/Api/Member/update_mobile").params(hashMap).build().execute(new ChangePhoneActivity$2$2(this));
        } else {
            Toast.makeText(activity, "验证码错误，请重新输入！", 0).show();
        }

    }

}
