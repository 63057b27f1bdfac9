/*
 * Serializable question within a task, linking its subject_id to the owning exercises_id, with a
 * type code and the content.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 任务中的一道题
 */
public class Subject implements Serializable {
    private String subject_id;
    private String exercises_id;
    private int type;
    private String content;

    public String getSubject_id() {
        return subject_id;
    }

    public String getExercises_id() {
        return exercises_id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
