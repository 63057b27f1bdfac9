/*
 * Holds one answer record and has no setters or constructor, so its fields are filled by
 * reflective deserialization and only read here; score, date and time stay plain strings for
 * callers to format or parse.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 学生的一次应答记录：status 1 已应答，0 未应答
 */
public class Answer implements Serializable {
    private String answer_id;
    private String answer_name;
    private int status;
    private String score;
    private String date;
    private String time;

    public String getAnswer_id() {
        return answer_id;
    }

    public String getAnswer_name() {
        return answer_name;
    }

    public int getStatus() {
        return status;
    }

    public String getScore() {
        return score;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
