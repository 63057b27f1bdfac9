/*
 * Serializable sign-in event seen from the class side: the event and class ids, start time and
 * countdown, status, display date and time, and the counts held in solid and total.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 一次签到：status 1 进行中，0 已结束；start_time 为秒级时间戳
 */
public class Sign implements Serializable {
    private String sign_id;
    private String class_id;
    /**
     * This is a string even though it carries a seconds timestamp, so parse it before comparing it
     * or adding count_down.
     */
    private String start_time;
    private int count_down;
    private int status;
    private String date;
    private String time;
    private int solid;
    private int total;

    public String getSign_id() {
        return sign_id;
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

    public int getSolid() {
        return solid;
    }

    public int getTotal() {
        return total;
    }
}
