/*
 * Read-only state reported before an answer starts, filled through deserialization because no
 * setters exist; status chooses between answering and viewing the record, count_down is an int and
 * start_time stays a string.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 进入应答前的状态：status 1 可以应答，2 查看应答记录
 */
public class AnswerBefore implements Serializable {
    private int status;
    private String answer_id;
    private String start_time;
    private int count_down;
    private String class_id;
    private String classname;
    private String coursename;

    public int getStatus() {
        return status;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getCount_down() {
        return count_down;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClassname() {
        return classname;
    }

    public String getCoursename() {
        return coursename;
    }
}
