package com.torvevel.tsp;

import android.os.Environment;

import java.io.File;

/**
 * 应用配置
 */
public class AppConfig {

    /** 接口地址 */
    public static final String API_URL = "https://api.tsp.example/Api/";

    /** 文件默认保存目录，以分隔符结尾 */
    public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "TSP" + File.separator;
}
