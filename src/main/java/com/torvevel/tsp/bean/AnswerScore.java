/*
 * Serializable holder of five int scores and counts: one total, plus a score and a count for
 * answered items and for unanswered items.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

public class AnswerScore implements Serializable {
    /**
     * No field is derived from another, so total_score is stored as given and not compared with
     * already_answer_score plus not_answer_score.
     */
    private int total_score;

    private int already_answer_score;

    /**
     * Counts are separate from scores. Each int reads 0 until set, so an unset count cannot be
     * told apart from a real zero.
     */
    private int already_answer_num;

    private int not_answer_score;

    private int not_answer_num;


    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getAlready_answer_score() {
        return already_answer_score;
    }

    public void setAlready_answer_score(int already_answer_score) {
        this.already_answer_score = already_answer_score;
    }

    public int getAlready_answer_num() {
        return already_answer_num;
    }

    public void setAlready_answer_num(int already_answer_num) {
        this.already_answer_num = already_answer_num;
    }

    public int getNot_answer_score() {
        return not_answer_score;
    }

    public void setNot_answer_score(int not_answer_score) {
        this.not_answer_score = not_answer_score;
    }

    public int getNot_answer_num() {
        return not_answer_num;
    }

    public void setNot_answer_num(int not_answer_num) {
        this.not_answer_num = not_answer_num;
    }
}
