/*
 * Serializable question-bank entry holding the question id, its text content and an integer type
 * code for the kind of question.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 习题库中的一道题
 */
public class Praxis implements Serializable {
    private String questionId;
    private String content;
    private int type;

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
