/*
 * Serializable description of a class: its id, name and number, the course it belongs to, its
 * school and department, its member count and its teacher's name. ClassListFragment gets lists of
 * these from the server and passes the tapped one to ClassMainActivity.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 班级
 */
public class MyClass implements Serializable {
    private String class_id;
    private String classname;
    private String classnumber;
    private String course_id;
    private String coursename;
    private String school;
    private String department;
    private int member_num;
    private String teacher_name;

    public String getClass_id() {
        return class_id;
    }

    public String getClassname() {
        return classname;
    }

    public String getClassnumber() {
        return classnumber;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getSchool() {
        return school;
    }

    public String getDepartment() {
        return department;
    }

    public int getMember_num() {
        return member_num;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    /**
     * Only the id, class name and course name have setters, so an instance built by hand carries
     * just these and leaves every other field null or 0.
     */
    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }
}
