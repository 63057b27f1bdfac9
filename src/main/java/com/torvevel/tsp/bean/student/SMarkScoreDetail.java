/*
 * Serializable value object for one scored item within a task. It holds the identifiers task_id,
 * s_uid, subject_id and class_id, and the item's title, image, options and HTML content. It also
 * holds the reference answer, the stu_answer, an integer my_score and a type code. Every getter
 * returns the field as stored, and every setter overwrites it without checks.
 */
package com.torvevel.tsp.bean.student;

import java.io.Serializable;

public class SMarkScoreDetail implements Serializable {

	private String task_id;
	private String s_uid;
	private String subject_id;
	private String class_id;
	private String title;
	private String title_img;
	/**
	 * options is kept as one String; this class does not split it into separate choices.
	 */
	private String options;
	private String answer;
	private String stu_answer;
	/**
	 * my_score is a primitive int, so an item never scored reads as 0, not as absent.
	 */
	private int my_score;
	private int type;
	private String content_html;
	
	
	public String getContent_html() {
		return content_html;
	}
	public void setContent_html(String content_html) {
		this.content_html = content_html;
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
	public String getClass_id() {
		return class_id;
	}
	public void setClass_id(String class_id) {
		this.class_id = class_id;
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
	public int getMy_score() {
		return my_score;
	}
	public void setMy_score(int my_score) {
		this.my_score = my_score;
	}
	
}
