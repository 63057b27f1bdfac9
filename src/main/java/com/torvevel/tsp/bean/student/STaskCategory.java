/*
 * Serializable progress summary for one question type in a task: exercise id, type code, total
 * questions, completed count and not-done count, for example 10 total with 7 completed and 3 not
 * done.
 */
package com.torvevel.tsp.bean.student;

import java.io.Serializable;

/**
 * [学生]任务中一种题型的完成情况
 */
public class STaskCategory implements Serializable {
    private String exercises_id;
    private int type;
    private int total;
    private int completed_num;
    private int not_num;

    public String getExercises_id() {
        return exercises_id;
    }

    public int getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }

    public int getCompleted_num() {
        return completed_num;
    }

    public int getNot_num() {
        return not_num;
    }
}
