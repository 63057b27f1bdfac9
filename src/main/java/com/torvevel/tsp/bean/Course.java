/*
 * Read-only serializable course record with an id, a name and a class count; with no setters, its
 * fields are filled reflectively (as Gson does) or keep their defaults.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 课程
 */
public class Course implements Serializable {
    private String course_id;
    private String coursename;
    private int class_num;

    public String getCourse_id() {
        return course_id;
    }

    public String getCoursename() {
        return coursename;
    }

    public int getClass_num() {
        return class_num;
    }
}
