/*
 * Serializable record of one sign-in event from a student's side: the event id, course name, start
 * time and countdown, the student's status and score, and separate date and time strings.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 学生的一次签到记录：status 1 已签到，2 进行中未签到，0 缺勤
 */
public class PersonalSign implements Serializable {
    private String sign_id;
    private String coursename;
    private String start_time;
    private int count_down;
    private int status;
    /**
     * The score is kept as a string, exactly as the response supplies it, so parse it before doing
     * any arithmetic.
     */
    private String score;
    private String date;
    private String time;

    public String getSign_id() {
        return sign_id;
    }

    public String getCoursename() {
        return coursename;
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
