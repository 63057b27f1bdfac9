/*
 * Serializable holder of one student's score summary: a String id, name and picture, plus int
 * scores for total, sign, work, answer and mark. The scores are stored as given, with no sum or
 * check between them.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 签到、任务以及回答的个人总成绩
 */

public class PersonalScore implements Serializable {
    private String s_uid;

    /**
     * mark_score has a getter but no setter, so outside this class it can only be filled by code
     * that writes fields directly, such as reflection-based parsing.
     */
    private int mark_score;

    private String username;

    private String pic;

    /**
     * The total is stored, not computed, so it need not equal sign_score plus work_score plus
     * answer_score.
     */
    private int total_score;

    private int sign_score;

    private int work_score;

    private int answer_score;


    public String getS_uid() {
        return s_uid;
    }

    public void setS_uid(String s_uid) {
        this.s_uid = s_uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getSign_score() {
        return sign_score;
    }

    public void setSign_score(int sign_score) {
        this.sign_score = sign_score;
    }

    public int getAnswer_score() {
        return answer_score;
    }

    public void setAnswer_score(int answer_score) {
        this.answer_score = answer_score;
    }

    public int getWork_score() {
        return work_score;
    }

    public void setWork_score(int work_score) {
        this.work_score = work_score;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getMark_score() {
        return mark_score;
    }
}
