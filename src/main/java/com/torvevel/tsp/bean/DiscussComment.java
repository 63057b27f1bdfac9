/*
 * Serializable record of one comment on a discussion topic: the commenter's name, the text and the
 * posting time, all kept as strings.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 讨论话题的评论
 */
public class DiscussComment implements Serializable {
    private String comment_id;
    private String username;
    private String content;
    private String add_time;

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
