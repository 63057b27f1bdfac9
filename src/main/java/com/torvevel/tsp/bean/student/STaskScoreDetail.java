/*
 * Serializable value object carrying a scored item of a task. It holds the identifiers subject_id,
 * task_id, s_uid and class_id, the item's title, image, options and HTML content, and the
 * reference answer with its image. It also holds the stu_answer, an int score, status and type,
 * and the neighbouring before_task and next_task identifiers with int type codes. Accessors only
 * read or overwrite single fields, with no validation or derived values.
 */
package com.torvevel.tsp.bean.student;

import java.io.Serializable;

public class STaskScoreDetail implements Serializable {

	private String subject_id;
	private String task_id;
	private String s_uid;
	private String class_id;
	private String title;
	private String title_img;
	private String options;
	/**
	 * score and status are primitive ints, so values never set read as 0; a caller cannot tell an
	 * unset score from a score of 0.
	 */
	private int score;
	private int status;
	private String stu_answer;
	private int type;
	private String answer;
	/**
	 * answer_img is a separate field from answer; setting one does not clear or change the other,
	 * so both may be present.
	 */
	private String answer_img;//答案图片
	private String before_task;
	private String next_task;
	private String content_html;
	/**
	 * These int type codes pair with the String before_task and next_task fields above but are set
	 * independently; nothing keeps each pair in step.
	 */
	private int before_task_type;
    private int next_task_type;
	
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
	
	public String getSubject_id() {
		return subject_id;
	}
	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}
	public String getTask_id() {
		return task_id;
	}
	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}
	public String getS_uid() {
		return s_uid;
	}
	public void setS_uid(String s_uid) {
		this.s_uid = s_uid;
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
	public String getClass_id() {
		return class_id;
	}
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	public String getOptions() {
		return options;
	}
	public void setOptions(String options) {
		this.options = options;
	}
	public String getStu_answer() {
		return stu_answer;
	}
	public void setStu_answer(String stu_answer) {
		this.stu_answer = stu_answer;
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
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	
	public String getAnswer_img() {
		return answer_img;
	}
	public void setAnswer_img(String answer_img) {
		this.answer_img = answer_img;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	
}
