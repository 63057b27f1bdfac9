/*
 * Serializable question entry under one type for a student: task id, title, answered status and
 * type code.
 */
package com.torvevel.tsp.bean.student;

import java.io.Serializable;

/**
 * [学生]某题型下的一道题：status 1 未答，2 已答
 */
public class STaskCategorySingle implements Serializable {
    private String task_id;
    private String title;
    /**
     * Here 1 means unanswered, unlike TStudentAnswer, where 0 means unanswered.
     */
    private int status;
    private int type;

    public String getTask_id() {
        return task_id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
