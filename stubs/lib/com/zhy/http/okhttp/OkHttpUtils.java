// Stand-in for the okhttputils library (com.zhy): only the members this app calls; sends real requests through OkHttp.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpClient sClient;

    private OkHttpUtils() {
    }

    /** Hands in the client every later request goes through. */
    public static void initClient(OkHttpClient client) {
        sClient = client;
    }

    /** The client handed in with {@link #initClient}, or a default client if none was. */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = sClient;
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient();
                }
                client = sClient;
            }
        }
        return client;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
