/*
 * Serializable detail of one student's answer to one task question: task and student ids, type,
 * status, title, content in two forms, the student's answer beside the reference answer, the
 * score, and the markers who graded it.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学生的作答详情：status 0 未答，1 正确，2 错误
 */
public class TStudentAnswer implements Serializable {
    private String task_id;
    private String s_uid;
    private int type;
    private int status;
    private String title;
    private String content;
    private String content_html;
    private String stu_answer;
    private String answer;
    private int score;
    /**
     * Stays null when the response has no markers; each entry is a Marker, defined below.
     */
    private List<Marker> markers;

    public String getTask_id() {
        return task_id;
    }

    public String getS_uid() {
        return s_uid;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContent_html() {
        return content_html;
    }

    public String getStu_answer() {
        return stu_answer;
    }

    public String getAnswer() {
        return answer;
    }

    public int getScore() {
        return score;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * 给该答案打分的阅卷人
     */
    public static class Marker implements Serializable {
        /**
         * Each marker carries the grader's name, the grader's picture and the score that grader
         * gave this answer.
         */
        private String username;
        private String pic;
        private int score;

        public String getUsername() {
            return username;
        }

        public String getPic() {
            return pic;
        }

        public int getScore() {
            return score;
        }
    }
}
