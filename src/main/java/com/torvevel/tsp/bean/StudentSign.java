/*
 * Extends StudentInfo with one student's sign-in status and the event's signed, expected and
 * missing counts, for example 27 signed of 30 with 3 missing.
 */
package com.torvevel.tsp.bean;

/**
 * 签到中的一名学生：status 1 已签到；solid/total/lack 为本次签到的已签、应签、缺签人数
 */
public class StudentSign extends StudentInfo {
    private int status;
    private int solid;
    private int total;
    private int lack;

    public int getStatus() {
        return status;
    }

    public int getSolid() {
        return solid;
    }

    public int getTotal() {
        return total;
    }

    public int getLack() {
        return lack;
    }
}
