/*
 * Serializable published task with an exercise id, book name, date and time strings, a status
 * code, class id, start time and countdown.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 已发布的任务：status 1 进行中，2 分配阅卷，3 阅卷中，4 阅卷结束
 */
public class Task implements Serializable {
    private String exercises_id;
    private String book_name;
    private String date;
    private String time;
    private int status;
    private String class_id;
    private String start_time;
    /**
     * count_down is an int kept next to the string start_time; this class does not fix its unit,
     * so check how the server supplies it.
     */
    private int count_down;

    public String getExercises_id() {
        return exercises_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getCount_down() {
        return count_down;
    }
}
