package com.torvevel.tsp.ui;

import com.google.gson.Gson;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.bean.base.ResultBean;
import com.torvevel.tsp.util.UIHelper;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

class ChangePhoneActivity$2$2 extends Callback<ResultBean<User>> {
    final ChangePhoneActivity$2 outer;

    ChangePhoneActivity$2$2(ChangePhoneActivity$2 this$1) {
        super();
        outer = this$1;
    }

    @Override
    public ResultBean<User> parseNetworkResponse(Response response, int id) throws Exception {
        Type type = (new ChangePhoneActivity$2$2$1(this)).getType();
        Gson localGson = AppContext.createGson();
        String local$StringRef = response.body().string();

        return localGson.fromJson(local$StringRef, type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppContext.showToast("换绑失败");

    }

    @Override
    public void onResponse(ResultBean<User> response, int id) {
        if (response != null && response.isSuccess()) {
            AppContext.showToast("换绑成功");
            UIHelper.showLoginActivity(outer.activity);
            outer.activity.finish();
        } else if (response != null) {
            AppContext.showToast(response.getMsg());
        }

    }
}
