/*
 * Serializable holder of ten int totals for tasks and their marks: a task total, a total already
 * reached, and score-and-count pairs for tasks done and not done and for marks given and not
 * given.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

public class TaskScore implements Serializable {
    /**
     * Every field is stored as given. None is computed from the others, so sums such as
     * already_task_score plus not_task_score are not checked against task_total_score.
     */
    private int task_total_score;

    private int already_total_score;

    private int already_task_score;

    private int already_task_num;

    private int not_task_score;

    private int not_task_num;

    /**
     * The mark values form a second score-and-count group, separate from the task group above, and
     * each reads 0 until set.
     */
    private int already_mark_score;

    private int already_mark_num;

    private int not_mark_score;

    private int not_mark_num;


    public int getTask_total_score() {
        return task_total_score;
    }

    public void setTask_total_score(int task_total_score) {
        this.task_total_score = task_total_score;
    }

    public int getAlready_total_score() {
        return already_total_score;
    }

    public void setAlready_total_score(int already_total_score) {
        this.already_total_score = already_total_score;
    }

    public int getAlready_task_score() {
        return already_task_score;
    }

    public void setAlready_task_score(int already_task_score) {
        this.already_task_score = already_task_score;
    }

    public int getAlready_task_num() {
        return already_task_num;
    }

    public void setAlready_task_num(int already_task_num) {
        this.already_task_num = already_task_num;
    }

    public int getNot_task_num() {
        return not_task_num;
    }

    public void setNot_task_num(int not_task_num) {
        this.not_task_num = not_task_num;
    }

    public int getNot_task_score() {
        return not_task_score;
    }

    public void setNot_task_score(int not_task_score) {
        this.not_task_score = not_task_score;
    }

    public int getAlready_mark_score() {
        return already_mark_score;
    }

    public void setAlready_mark_score(int already_mark_score) {
        this.already_mark_score = already_mark_score;
    }

    public int getAlready_mark_num() {
        return already_mark_num;
    }

    public void setAlready_mark_num(int already_mark_num) {
        this.already_mark_num = already_mark_num;
    }

    public int getNot_mark_score() {
        return not_mark_score;
    }

    public void setNot_mark_score(int not_mark_score) {
        this.not_mark_score = not_mark_score;
    }

    public int getNot_mark_num() {
        return not_mark_num;
    }

    public void setNot_mark_num(int not_mark_num) {
        this.not_mark_num = not_mark_num;
    }
}
