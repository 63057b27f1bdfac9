package com.torvevel.tsp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 读取本地图片的缩略图：按比例缩小到不超过 w x h（不放大），读不出时返回 null。
     *
     * @param filePath 图片路径
     * @param w        最大宽度
     * @param h        最大高度
     */
    public static Bitmap loadImgThumbnail(String filePath, int w, int h) {
        if (filePath == null || w <= 0 || h <= 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        // 先按 2 的幂抽样，解出的图仍不小于目标尺寸，再精确缩放
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int dstW = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int dstH = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dstW, dstH, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
