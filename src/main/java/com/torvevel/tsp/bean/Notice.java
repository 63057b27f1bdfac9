/*
 * Serializable class notice with an id, title, body, posting time, one image field, a view counter
 * and an image list.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级通知；详情中另有浏览人数与全部图片
 */
public class Notice implements Serializable {
    private String notice_id;
    private String title;
    private String content;
    private String add_time;
    /**
     * img is a single picture string and imgs is the list; either stays null when the response
     * leaves it out.
     */
    private String img;
    private int scan_count;
    private List<String> imgs;

    public String getNotice_id() {
        return notice_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getImg() {
        return img;
    }

    public int getScan_count() {
        return scan_count;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
