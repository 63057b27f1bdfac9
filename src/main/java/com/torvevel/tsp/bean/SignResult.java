/*
 * Serializable holder of a start time string, an int countdown and a String sign id with getters
 * and setters. Nothing is parsed or checked.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 发布成功后的签到倒计时详情
 */

public class SignResult implements Serializable {
    private String start_time;

    /**
     * An int that reads 0 if never set. This class gives it no unit and does not count it down.
     */
    private int count_down;

    private String sign_id;


    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
