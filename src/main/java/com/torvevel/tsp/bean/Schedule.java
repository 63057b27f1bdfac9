/*
 * Serializable class timetable photo record: its id, the image string and the time it was added.
 */
package com.torvevel.tsp.bean;

import java.io.Serializable;

/**
 * 班级课表照片
 */
public class Schedule implements Serializable {
    private String schedule_id;
    private String img;
    private String add_time;

    public String getSchedule_id() {
        return schedule_id;
    }

    public String getImg() {
        return img;
    }

    public String getAdd_time() {
        return add_time;
    }
}
