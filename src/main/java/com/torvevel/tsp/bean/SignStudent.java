/*
 * Serializable row for one student in a finished sign-in: the student, class and event ids, the
 * student's name and picture, attendance status, score, total score, and date and time.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 已结束签到中的一名学生：status 1 已签到，0 缺勤
 */
public class SignStudent implements Serializable {
    private String s_uid;
    private String class_id;
    private String sign_id;
    private String username;
    private String pic;
    private int status;
    /**
     * score is text while total_score is an int, so the two can't be combined without parsing
     * score first.
     */
    private String score;
    private int total_score;
    private String date;
    private String time;

    public String getS_uid() {
        return s_uid;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getSign_id() {
        return sign_id;
    }

    public String getUsername() {
        return username;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }

    public String getScore() {
        return score;
    }

    public int getTotal_score() {
        return total_score;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
