/*
 * Serializable score row for a student's homework or grading item: task and mark ids, type, title
 * and score.
 */
package com.torvevel.tsp.bean.student;

import java.io.Serializable;

/**
 * [学生]作业或阅卷成绩的一行：score 为得分，阅卷已评为 "+1"
 */
public class STaskScore implements Serializable {
    private String task_id;
    private String mark_id;
    private int type;
    private String title;
    /**
     * This is a string so it can hold "+1" for a graded item as well as a numeric score.
     */
    private String score;

    public String getTask_id() {
        return task_id;
    }

    public String getMark_id() {
        return mark_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }
}
