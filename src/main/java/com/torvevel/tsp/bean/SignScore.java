/*
 * Serializable holder of five int values: a total score, plus a score and a count for items
 * already signed and for items not signed.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

public class SignScore implements Serializable {
    /**
     * Stored as given. The class never adds already_sign_score and not_sign_score to check it
     * against this total.
     */
    private int total_score;

    private int already_sign_score;

    private int already_sign_num;

    private int not_sign_score;

    private int not_sign_num;


    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getAlready_sign_score() {
        return already_sign_score;
    }

    public void setAlready_sign_score(int already_sign_score) {
        this.already_sign_score = already_sign_score;
    }

    public int getAlready_sign_num() {
        return already_sign_num;
    }

    public void setAlready_sign_num(int already_sign_num) {
        this.already_sign_num = already_sign_num;
    }

    public int getNot_sign_score() {
        return not_sign_score;
    }

    public void setNot_sign_score(int not_sign_score) {
        this.not_sign_score = not_sign_score;
    }

    public int getNot_sign_num() {
        return not_sign_num;
    }

    public void setNot_sign_num(int not_sign_num) {
        this.not_sign_num = not_sign_num;
    }
}
