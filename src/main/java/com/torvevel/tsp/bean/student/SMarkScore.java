/*
 * Serializable value object carrying a title, two integer scores and a type code, keyed by
 * task_id, class_id, mark_id and m_uid. Each accessor reads or replaces one field with no
 * validation.
 */
package com.torvevel.tsp.bean.student;

import java.io.Serializable;

public class SMarkScore implements Serializable{

	private String title;
	/**
	 * score and mark_score are independent ints: nothing here ties one to the other, and both
	 * start at 0 when never set.
	 */
	private int score;
	private int mark_score;
	private int type;
	private String task_id;
	private String class_id;
	private String m_uid;
	private String mark_id;
	public String getTask_id() {
		return task_id;
	}
	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}
	public String getMark_id() {
		return mark_id;
	}
	public void setMark_id(String mark_id) {
		this.mark_id = mark_id;
	}
	public String getM_uid() {
		return m_uid;
	}
	public void setM_uid(String m_uid) {
		this.m_uid = m_uid;
	}
	public String getClass_id() {
		return class_id;
	}
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getMark_score() {
		return mark_score;
	}
	public void setMark_score(int mark_score) {
		this.mark_score = mark_score;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
