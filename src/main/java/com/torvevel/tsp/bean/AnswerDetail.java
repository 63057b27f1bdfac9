/*
 * Serializable holder for one published answer task: a String id and name, an int number, a
 * countdown, a start time kept as text and a total. Each value is just stored and returned, with
 * no check or conversion.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 作业发布后的回答具体详情
 */

public class AnswerDetail implements Serializable {
    private String answer_id;

    private String answer_name;

    private int num;    //大作业id

    /**
     * Held as a plain int with no unit fixed by this class, and it reads 0 if never set.
     */
    private int count_down; //倒计时时间

    /**
     * Kept as text and never parsed here, so its format is whatever the setter or parser supplied.
     */
    private String start_time;  //开始时间

    private int total;  //总分


    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getAnswer_name() {
        return answer_name;
    }

    public void setAnswer_name(String answer_name) {
        this.answer_name = answer_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
