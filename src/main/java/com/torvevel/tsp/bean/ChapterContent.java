/*
 * Serializable holder for one chapter resource: its id, its display name, the numeric type code
 * that picks how it is presented, and its source string.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 章节资源：type 1 视频，2 音频，5 网页，6 文档，其余下载
 */
public class ChapterContent implements Serializable {
    private String ID;
    private String name;
    private int type;
    private String src;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }
}
