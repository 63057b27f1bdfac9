package com.torvevel.tsp.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 文件大小的可读形式：小于 1KB 写 “B”，其余保留两位小数，如 512B、1.50KB、2.00MB、1.25GB
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1024L * 1024) {
            return df.format(fileS / 1024.0) + "KB";
        } else if (fileS < 1024L * 1024 * 1024) {
            return df.format(fileS / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(fileS / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * 把 uri 指向的内容（如相册选中的图片）复制到应用缓存目录（getCacheDir）下的 name 文件，
     * 已有同名文件则覆盖。
     *
     * @return 复制好的文件；读不到或写失败时返回 null
     */
    public static File copyToCache(Context context, Uri uri, String name) {
        if (context == null || uri == null || name == null || name.length() == 0) {
            return null;
        }
        File file = new File(context.getCacheDir(), new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
