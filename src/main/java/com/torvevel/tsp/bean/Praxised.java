/*
 * Serializable question inside an assigned task, pairing the question-bank id with the task-side
 * subject_id, plus the type code and content.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 已布置任务中的一道题
 */
public class Praxised implements Serializable {
    private String questionId;
    private String subject_id;
    private int type;
    private String content;

    public String getQuestionId() {
        return questionId;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
