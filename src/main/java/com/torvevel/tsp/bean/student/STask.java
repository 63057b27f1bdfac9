/*
 * Serializable entry in a student's task list: exercise id, book name, type and status codes, date
 * and time strings, start time, countdown, mark id and class id.
 */
package com.torvevel.tsp.bean.student;

import java.io.Serializable;

/**
 * [学生]我的任务：type 1 作业，2 阅卷；status 1 进行中
 */
public class STask implements Serializable {
    private String exercises_id;
    private String book_name;
    /**
     * type separates homework (1) from grading (2), so a single list can hold both kinds of task.
     */
    private int type;
    private int status;
    private String date;
    private String time;
    /**
     * start_time is a string and count_down is an int, so any timing logic must parse start_time
     * first.
     */
    private String start_time;
    private int count_down;
    private String mark_id;
    private String class_id;

    public String getExercises_id() {
        return exercises_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getCount_down() {
        return count_down;
    }

    public String getMark_id() {
        return mark_id;
    }

    public String getClass_id() {
        return class_id;
    }
}
