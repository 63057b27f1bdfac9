/*
 * Saves a Serializable object to the app's private files directory with Java serialization, using
 * the key as the file name; a MODE_PRIVATE save with the same key replaces the old file.
 */
package com.torvevel.tsp.cache;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 数据缓存：对象序列化后存到应用私有目录（getFilesDir）下，文件名即 key
 */
public class CacheManager {

    /**
     * 保存对象
     *
     * @param context 上下文，为 null 时不保存
     * @param ser     要保存的对象
     * @param file    缓存 key（文件名，不能含路径分隔符）
     * @return 是否保存成功
     */
    public static synchronized boolean saveObject(Context context, Serializable ser, String file) {
        // A null context, object or key, or an empty key, returns false without touching storage.
        if (context == null || ser == null || file == null || file.length() == 0) {
            return false;
        }
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            // Every object reachable from ser must also be Serializable, or writeObject throws and
            // the method returns false.
            oos.writeObject(ser);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Closing oos also closes fos underneath it, so fos is closed directly only when
                // the ObjectOutputStream was never created.
                if (oos != null) {
                    oos.close();
                } else if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
