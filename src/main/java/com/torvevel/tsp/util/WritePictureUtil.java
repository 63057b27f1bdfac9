/*
 * Copies the image fileName.jpg from the app's assets to the same name under a given directory,
 * only when that target does not already exist. Errors are printed and not rethrown, and both
 * streams are closed in finally.
 */
package com.torvevel.tsp.util;

import android.util.Log;

import com.torvevel.tsp.AppContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把assets目录下的图片复制到指定目录中   该类只负责生成jpg格式的文件
 */
public class WritePictureUtil {

    public static void savePicture(String path, String fileName) {

        File file = new File(path, fileName + ".jpg");
        if (!file.exists()) {
            try {
                // If the asset cannot be opened below, this empty file remains, and later calls
                // skip the copy because the file exists.
                file.createNewFile();
                Log.i("photo", "-------------文件名：" + file.getAbsolutePath());

            } catch (IOException e) {
                e.printStackTrace();
            }

            OutputStream fos = null;
            InputStream fis = null;
            try {

                // Copies in 40-byte chunks; read returns -1 at end of stream, which ends the loop.
                byte[] buff = new byte[40];
                // 从assets中读取同名文件
                fis = AppContext.getInstance().getAssets().open(fileName + ".jpg");
                fos = new FileOutputStream(file);
                int len;

                // 读到流末尾之前一直读取
                while ((len = fis.read(buff)) >= 0) {
                    fos.write(buff, 0, len);
                }
                Log.i("photo", "-------------复制成功");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so an error closing one still lets the
                // other close.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
