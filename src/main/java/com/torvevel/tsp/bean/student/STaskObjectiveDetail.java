/*
 * Serializable value object describing one item in a task. It holds the item content (title,
 * image, options, HTML, type) and the stu_answer and status recorded for it. It also holds the
 * identifiers task_id, s_uid, class_id, subject_id and exercises_id, plus links to the
 * neighbouring before_task and next_task with their type codes. Course name, task_number and state
 * complete it. It holds no logic: each getter returns a field and each setter replaces it
 * unchecked.
 */
package com.torvevel.tsp.bean.student;

import java.io.Serializable;

public class STaskObjectiveDetail implements Serializable {

	private String class_id;
	private String content_html;
	private String title;        
	private String title_img;
	private String subject_id;
	private String options;
    private int type;
    /**
     * status and state are two separate int fields with separate accessors; setting one leaves the
     * other unchanged, and both read 0 until set.
     */
    private int status;// 状态
    private String stu_answer;
    
    private String s_uid;
    private String task_id;
    /**
     * before_task and next_task are String identifiers, while the matching before_task_type and
     * next_task_type are ints. Nothing here keeps each pair in step, so setting the identifier
     * does not update its type code.
     */
    private String before_task;
    private String next_task;     
    
    /**
     * exercises_id is held as text alongside task_id; the class does not relate the two.
     */
    private String exercises_id;
    private int before_task_type;
    private int next_task_type;
    
    private String coursename;
    /**
     * task_number is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int task_number;
    private int state;
    
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getTask_number() {
		return task_number;
	}
	public void setTask_number(int task_number) {
		this.task_number = task_number;
	}
	public String getCoursename() {
		return coursename;
	}
	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}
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
	public String getExercises_id() {
		return exercises_id;
	}
	public void setExercises_id(String exercises_id) {
		this.exercises_id = exercises_id;
	}
	public String getS_uid() {
		return s_uid;
	}
	public void setS_uid(String s_uid) {
		this.s_uid = s_uid;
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
	public String getStu_answer() {
		return stu_answer;
	}
	public void setStu_answer(String stu_answer) {
		this.stu_answer = stu_answer;
	}
	public String getTitle_img() {
		return title_img;
	}
	public void setTitle_img(String title_img) {
		this.title_img = title_img;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getOptions() {
		return options;
	}
	public void setOptions(String options) {
		this.options = options;
	}
	public String getBefore_task() {
		return before_task;
	}
	public void setBefore_task(String before_task) {
		this.before_task = before_task;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getNext_task() {
		return next_task;
	}
	public void setNext_task(String next_task) {
		this.next_task = next_task;
	}

}
