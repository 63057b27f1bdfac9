/*
 * Serializable id and name pair for one chapter or section of a textbook.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 教材的章或节
 */
public class ResourceChapter implements Serializable {
    private String ID;
    private String name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }
}
