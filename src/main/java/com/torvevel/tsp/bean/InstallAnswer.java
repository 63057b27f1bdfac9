/*
 * Serializable holder of a start time string, an int countdown and a String answer id with getters
 * and setters. It has the same shape as SignResult, with answer_id in place of sign_id.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 发布成功后的回答倒计时详情
 */

public class InstallAnswer implements Serializable {
    private String start_time;

    private int count_down;

    private String answer_id;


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

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }
}
