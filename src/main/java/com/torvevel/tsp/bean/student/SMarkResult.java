/*
 * Holds one marked item's title, image reference, reference answer, stu_answer, HTML content, type
 * code and per-item score as a serializable value object. Each accessor simply reads or replaces
 * one field, with no checks, so String fields never set stay null and type stays 0.
 */
package com.torvevel.tsp.bean.student;

import java.io.Serializable;

public class SMarkResult implements Serializable{

	private String title;
	private String answer;
	private String title_img;
	private String mark_id;
	private String stu_answer;
	/**
	 * Kept as text rather than a number, so any arithmetic on it needs the caller to parse it
	 * first.
	 */
	private String markscore;//每项分数
	private int type;
	private String content_html;
	public String getContent_html() {
		return content_html;
	}
	public void setContent_html(String content_html) {
		this.content_html = content_html;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getStu_answer() {
		return stu_answer;
	}
	public void setStu_answer(String stu_answer) {
		this.stu_answer = stu_answer;
	}
	
	public String getMark_id() {
		return mark_id;
	}
	public void setMark_id(String mark_id) {
		this.mark_id = mark_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public String getTitle_img() {
		return title_img;
	}
	public void setTitle_img(String title_img) {
		this.title_img = title_img;
	}
	public String getMarkscore() {
		return markscore;
	}
	public void setMarkscore(String markscore) {
		this.markscore = markscore;
	}
	
}
