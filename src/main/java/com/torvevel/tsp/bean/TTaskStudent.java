/*
 * Serializable record of one student's response to one task question: student uid, task id, name,
 * picture, type code and subject id.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 一名学生对任务中一道题的作答
 */
public class TTaskStudent implements Serializable {
    private String s_uid;
    private String task_id;
    private String username;
    private String pic;
    private int type;
    private String subject_id;

    public String getS_uid() {
        return s_uid;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getUsername() {
        return username;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public String getSubject_id() {
        return subject_id;
    }
}
