/*
 * Serializable holder for one student's answer record: answer id, picture, student id, name and a
 * further id, all Strings with getters and setters.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

public class StudentAnswer implements Serializable {
    /**
     * Ids are kept as Strings, so any comparison or lookup uses string equality, not numeric
     * value.
     */
    private String answer_id;   //回答id

    private String pic; //头像

    private String s_uid;   //回答人id

    private String username;    //回答人姓名

    private String class_id;    //作业id


    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getS_uid() {
        return s_uid;
    }

    public void setS_uid(String s_uid) {
        this.s_uid = s_uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}
