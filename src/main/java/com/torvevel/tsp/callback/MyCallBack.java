/*
 * Parses a network response body as JSON into a ResultBean holding a list, for subclasses to
 * handle in their own callbacks. The body string can be read only once, so parsing consumes it.
 */
package com.torvevel.tsp.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.bean.base.ResultBean;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public abstract class MyCallBack<T> extends Callback<ResultBean<List<T>>> {
    public MyCallBack() {
    }

    @Override
    public ResultBean<List<T>> parseNetworkResponse(Response response, int id) throws Exception {
        Type type = new TypeToken<ResultBean<List<T>>>() {}.getType();
        Gson gson = AppContext.createGson();
        String json = response.body().string();
        return gson.fromJson(json, type);
    }
}
