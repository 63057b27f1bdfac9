/*
 * Serializable logged-in user profile: uid, session token, mobile, name, role, picture, sex,
 * birthday, school, department name and student number. The role field holds ROLE_TEACHER or
 * ROLE_STUDENT.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 用户，role 1 为教师，2 为学生
 */
public class User implements Serializable {

    /**
     * Compare getRole() with these constants rather than with a bare 1 or 2.
     */
    public static final int ROLE_TEACHER = 1;
    public static final int ROLE_STUDENT = 2;

    private String uid;
    private String token;
    private String mobile;
    private String username;
    private int role;
    private String pic;
    private String sex;
    private String birthday;
    private String school;
    private String department_name;
    private String number;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public int getRole() {
        return role;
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

    public String getDepartment_name() {
        return department_name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * The token is the only field with a setter, so a refreshed token can be stored on the
     * existing object.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
