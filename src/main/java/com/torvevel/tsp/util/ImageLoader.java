package com.torvevel.tsp.util;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    public static void loadImage(RequestManager loader, ImageView view, String path) {
        loader.load(path).into(view);
    }

    public static void loadImage(RequestManager loader, ImageView view, String path, int placeholder) {
        loader.load(path).placeholder(placeholder).error(placeholder).into(view);
    }
}
