/*
 * Serializable holder for one question and its statistics. It carries text, options, answer,
 * analysis and picture as Strings, and type, score and per-outcome counts as ints. It also has
 * links to the previous and next question of the same type, given as a content string plus a type
 * code. Values are only stored and returned, so the sentinels and type codes described on the
 * fields must be checked by the code that reads them.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 题目具体详情
 */

public class SubjectDetail implements Serializable {
    private String exercises_id;

    private String module_title;

    /**
     * The format depends on the question type: letters for choice questions, free text for written
     * answers. The class does not check it against type.
     */
    private String answer;  //答案 单选答案A 多选答案AC 解答题答案

    private String content;

    /**
     * Kept as one unparsed String, so splitting it into single options is left to the reader.
     */
    private String options;

    private String questionId;  //题目id

    /**
     * The three counts are independent ints, and no total across them is stored or checked.
     */
    private int right_num;  //该题目正确人数

    private int error_num;  //该题目错误人数

    private int not_num;    //该题目未答题人数

    private String title;

    private String title_img;   //题目图片

    /**
     * An unset type reads 0, which is none of the codes 1 to 5, so readers should expect it when
     * parsing leaves the field out.
     */
    private int type;   //题目类型1为题干解答题,2为独立选择题,3为题干选择题,4为复合选择题,5为复合选择子题

    private int score;  //题目分数

    private String chapter; //题目所对应的章名

    /**
     * To test for the end, compare with "noTask" using equals, since the value arrives from
     * parsing and is not the same String instance.
     */
    private String next_task;   //下一个同类型的题目内容，没有则为noTask

    private String before_task; //上一个同类型的题目内容，没有则为noTask

    /**
     * Read together with before_task. A 0 here goes with "noTask" there, and the same pairing
     * holds for next_task_type and next_task.
     */
    private int before_task_type;   //上一同类型题目中的type，没有则为0，显示no more mistake

    private int next_task_type; //下一同类型题目中的type，没有则为0，显示no more mistake

    private String subject_id;

    private String analyze; //题目解析

    /**
     * Held as raw text, and this class does not escape or check it.
     */
    private String content_html;   //在线作答数据

    public String getContent_html() {
        return content_html;
    }

    public void setContent_html(String content_html) {
        this.content_html = content_html;
    }

    public int getBefore_task_type() {
        return before_task_type;
    }

    public void setBefore_task_type(int before_task_type) {
        this.before_task_type = before_task_type;
    }

    public int getNext_task_type() {
        return next_task_type;
    }

    public void setNext_task_type(int next_task_type) {
        this.next_task_type = next_task_type;
    }

    public String getBefore_task() {
        return before_task;
    }

    public void setBefore_task(String before_task) {
        this.before_task = before_task;
    }

    public String getNext_task() {
        return next_task;
    }

    public void setNext_task(String next_task) {
        this.next_task = next_task;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getExercises_id() {
        return exercises_id;
    }

    public void setExercises_id(String exercises_id) {
        this.exercises_id = exercises_id;
    }

    public String getAnalyze() {
        return analyze;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getModule_title() {
        return module_title;
    }

    public void setModule_title(String module_title) {
        this.module_title = module_title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getRight_num() {
        return right_num;
    }

    public void setRight_num(int right_num) {
        this.right_num = right_num;
    }

    public int getError_num() {
        return error_num;
    }

    public void setError_num(int error_num) {
        this.error_num = error_num;
    }

    public int getNot_num() {
        return not_num;
    }

    public void setNot_num(int not_num) {
        this.not_num = not_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
