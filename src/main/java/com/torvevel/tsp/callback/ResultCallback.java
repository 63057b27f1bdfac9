package com.torvevel.tsp.callback;

import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.bean.base.ResultBean;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for endpoints whose body is a ResultBean&lt;T&gt;; T is read from the subclass's
 * declaration, so a subclass only handles the parsed result. A network error shows a toast.
 */
public abstract class ResultCallback<T> extends Callback<ResultBean<T>> {

    @Override
    public ResultBean<T> parseNetworkResponse(Response response, int id) throws Exception {
        Type data = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Type type = TypeToken.getParameterized(ResultBean.class, data).getType();
        return AppContext.createGson().fromJson(response.body().string(), type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppContext.showToast("网络异常，请稍后重试");
    }
}
