/*
 * Serializable teacher-side message: its own id, the id of the object it points to, a type code,
 * read status, class id and name, course name, time and text. SNotice extends it with obj_id for
 * student messages.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * [教师]消息：id 为消息本身，message_id 为所指对象；type 6 作业结束，7 通知；status 0 未读
 */
public class TNotice implements Serializable {
    private String id;
    private String message_id;
    /**
     * Teacher messages use 6 and 7 here; SNotice reuses this same field with its own set of codes.
     */
    private int type;
    private int status;
    private String class_id;
    private String classname;
    private String coursename;
    private String add_time;
    private String content;

    public String getId() {
        return id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClassname() {
        return classname;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
