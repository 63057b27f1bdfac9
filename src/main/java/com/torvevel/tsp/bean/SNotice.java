package com.torvevel.tsp.bean;

/**
 * [学生]消息：id 为消息本身，message_id、obj_id 为所指对象；type 1 签到，2 班级通知，3 应答，4 作业，5 阅卷，7 通知；status 0 未读
 */
public class SNotice extends TNotice {
    private String obj_id;

    public String getObj_id() {
        return obj_id;
    }
}
