/*
 * Serializable profile of a class member: uid, name, mobile, picture, sex, birthday, school,
 * student number, and class id and name. StudentSign extends it to add per-event sign-in state.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 班级成员（学生资料）
 */
public class StudentInfo implements Serializable {
    private String s_uid;
    private String username;
    private String mobile;
    private String pic;
    /**
     * sex and birthday are kept as raw strings from the response, with no parsing or checks here.
     */
    private String sex;
    private String birthday;
    private String school;
    private String number;
    private String class_id;
    private String classname;

    public String getS_uid() {
        return s_uid;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPic() {
        return pic;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSchool() {
        return school;
    }

    public String getNumber() {
        return number;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClassname() {
        return classname;
    }
}
