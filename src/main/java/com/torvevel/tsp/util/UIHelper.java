package com.torvevel.tsp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torvevel.tsp.AppContext;
import com.torvevel.tsp.ui.ClassActivity;
import com.torvevel.tsp.ui.CreateClassActivity;
import com.torvevel.tsp.ui.LoginActivity;

/**
 * 界面跳转帮助类
 */
public class UIHelper {

    /**
     * 登录失效或需要重新登录：清除登录信息并打开登录界面
     */
    public static void showLoginActivity(Context context) {
        AppContext.getInstance().cleanLoginInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 课程下的班级，bundle 作为 extras（BUNDLE_KEY_CLASS: Course）
     */
    public static void showClassActivity(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, ClassActivity.class).putExtras(bundle));
    }

    /**
     * 创建班级，bundle 作为 extras（BUNDLE_CREATE_CLASS: Course）
     */
    public static void showCreateClassActivity(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, CreateClassActivity.class).putExtras(bundle));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
