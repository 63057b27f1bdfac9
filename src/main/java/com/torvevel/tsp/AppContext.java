/*
 * Application subclass that the rest of the app reaches through the static instance. onCreate
 * publishes it, installs the shared OkHttp client into OkHttpUtils and sets up FileDownloader. The
 * logged-in User is kept as Gson JSON in a private SharedPreferences file and cached in memory, so
 * saveUserInfo, getLoginUser and cleanLoginInfo should stay the only writers of KEY_USER for the
 * cache to match storage. The greenDAO database and session are opened on first request and reused
 * after that.
 */
package com.torvevel.tsp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.liulishuo.filedownloader.FileDownloader;
import com.torvevel.tsp.bean.User;
import com.torvevel.tsp.greendao.DaoMaster;
import com.torvevel.tsp.greendao.DaoSession;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局应用程序类：登录信息、本地配置、网络客户端与下载记录数据库
 */
public class AppContext extends Application {

    private static final String PREF_NAME = "tsp_app";
    private static final String KEY_USER = "login_user";

    private static AppContext instance;

    private SQLiteDatabase mDb;
    private DaoSession mDaoSession;
    private User mLoginUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works from this point on; every static helper here dereferences
        // instance and so needs onCreate to have run.
        instance = this;
        OkHttpUtils.initClient(createClient());
        FileDownloader.setup(this);
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * The client that OkHttpUtils sends every request through. When the system property
     * "tsp.api" names a server (e.g. http://127.0.0.1:8765), each request goes there instead of
     * the host the code names, keeping its path and query.
     */
    private static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The property is read on each request, so changing it at runtime
                        // redirects the next call; when parse yields null the request goes out
                        // unchanged.
                        HttpUrl api = HttpUrl.parse(System.getProperty("tsp.api", ""));
                        if (api != null) {
                            HttpUrl url = request.url().newBuilder().scheme(api.scheme())
                                    .host(api.host()).port(api.port()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                }).build();
    }

    public static Gson createGson() {
        return new GsonBuilder().create();
    }

    public static void showToast(int resId) {
        showToast(instance.getString(resId));
    }

    public static void showToast(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getProperty(String key) {
        return getPreferences().getString(key, null);
    }

    public void setProperty(String key, String value) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // getProperty right after this sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 保存登录用户，token 与 uid 随之保存
     */
    public void saveUserInfo(User user) {
        setProperty(KEY_USER, createGson().toJson(user));
        mLoginUser = user;
    }

    /**
     * 登录用户，首次读取时从配置中解析，之后用内存中的副本
     */
    public User getLoginUser() {
        if (mLoginUser == null) {
            String json = getProperty(KEY_USER);
            // A missing or empty entry leaves the cache null, so storage is read again on every
            // call until a user is saved.
            mLoginUser = TextUtils.isEmpty(json) ? null : createGson().fromJson(json, User.class);
        }
        return mLoginUser;
    }

    public boolean isLogin() {
        User user = getLoginUser();
        // A stored user whose token is empty counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public String getLoginToken() {
        User user = getLoginUser();
        return user == null ? "" : user.getToken();
    }

    public String getLoginUid() {
        User user = getLoginUser();
        return user == null ? "" : user.getUid();
    }

    /**
     * 本地数据库（下载记录）
     */
    public synchronized SQLiteDatabase getDb() {
        if (mDb == null) {
            // Synchronized, so concurrent first callers share one helper and one writable
            // database.
            mDb = new DaoMaster.DevOpenHelper(this, "tsp-db", null).getWritableDatabase();
        }
        return mDb;
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(getDb()).newSession();
        }
        return mDaoSession;
    }

    /**
     * 清除登录信息
     */
    public void cleanLoginInfo() {
        getPreferences().edit().remove(KEY_USER).apply();
        // Dropping the cached copy as well makes the next getLoginUser read storage again and find
        // nothing.
        mLoginUser = null;
    }
}
