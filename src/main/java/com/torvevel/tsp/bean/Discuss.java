/*
 * Serializable record of one class discussion topic: ids, title and body, poster name and picture,
 * posting time as a string, an image list and a comment count.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级讨论话题
 */
public class Discuss implements Serializable {
    private String discuss_id;
    private String class_id;
    private String title;
    private String content;
    private String username;
    private String pic;
    private String add_time;
    /**
     * Stays null when the payload omits the field, so code that loops over images must check for
     * null first.
     */
    private List<String> imgs;
    private int comment_num;

    public String getDiscuss_id() {
        return discuss_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getAdd_time() {
        return add_time;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
