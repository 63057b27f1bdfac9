/*
 * Shows a floating window over other apps for as long as the service lives. onCreate inflates a
 * layout and adds it to the window manager with non-focusable, wrap-content parameters anchored at
 * the top centre, and onDestroy removes that same view again. linearLayout and windowManager are
 * shared between the two callbacks, so removal depends on createFloatView having run first.
 * Binding is not offered, since onBind returns null.
 */
package com.torvevel.tsp.service;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torvevel.tsp.R;

/**
 * 悬浮window 的service
 */
public class FtService extends Service {


    LinearLayout linearLayout;// 定义浮动窗口布局
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createFloatView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != linearLayout)
            windowManager.removeView(linearLayout);// 移除悬浮窗口
    }

    private void createFloatView() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(
                getApplication().WINDOW_SERVICE);
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // 设置图片格式，效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;
        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 调整悬浮窗口至顶部
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        // 调整悬浮窗口显示的坐标

        layoutParams.x = 60;
        // With TOP | CENTER gravity set, x and y act as 60-pixel offsets from that anchor rather
        // than absolute screen coordinates.
        layoutParams.y = 60;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Inflating with a null parent drops the layout root's own layout params, so layoutParams
        // alone sets the window size.
        linearLayout =  (LinearLayout) LayoutInflater
                .from(getApplication()).inflate(
                        R.layout.flaot_text_view, null);
        windowManager.addView(linearLayout, layoutParams);
    }

}
