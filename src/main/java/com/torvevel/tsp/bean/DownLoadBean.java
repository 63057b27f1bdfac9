package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 下载列表的返回类型（列表数据取自本地数据库）
 */
public class DownLoadBean implements Serializable {
}
