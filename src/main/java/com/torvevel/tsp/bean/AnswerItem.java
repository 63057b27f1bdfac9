/*
 * Read-only description of one classroom answer session, filled only through deserialization.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 一次课堂应答：status 1 进行中，0 已结束；start_time 为秒级时间戳
 */
public class AnswerItem implements Serializable {
    private String answer_id;
    private String class_id;
    /**
     * Stored as a string even though it holds seconds, so it must be parsed and multiplied by 1000
     * before use with millisecond APIs such as Date; for example, 1500000000 becomes
     * 1500000000000.
     */
    private String start_time;
    private int count_down;
    private int status;
    private String date;
    private String time;
    private int num;
    private int total;

    public String getAnswer_id() {
        return answer_id;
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

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getNum() {
        return num;
    }

    public int getTotal() {
        return total;
    }
}
