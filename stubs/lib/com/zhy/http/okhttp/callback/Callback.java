// Stand-in for the okhttputils library (com.zhy): only the members this app calls; sends real requests through OkHttp.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of one request. parseNetworkResponse runs on OkHttp's thread; onError and
 * onResponse run on the Android main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
